// Stand-in: material's MaterialAttributes.resolve under the names the code uses.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public class attest_2 {
    /** MaterialAttributes.resolve: the attribute's value, or null when the theme lacks it. */
    public static TypedValue platitudinize(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }
}
