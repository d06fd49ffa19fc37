// Stand-in: material's MaterialColors.getColor under the names the code uses.
package com.google.android.material.color;

import android.content.Context;

public class flowstone_2 {
    /** MaterialColors.getColor(Context, attr, errorMessageComponent). */
    public static int condescendent(Context context, int colorAttributeResId, String errorMessageComponent) {
        return MaterialColors.getColor(context, colorAttributeResId, errorMessageComponent);
    }
}
