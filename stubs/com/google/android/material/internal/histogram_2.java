// Stand-in: material's ThemeEnforcement.obtainStyledAttributes under the names the code uses.
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class histogram_2 {
    /** ThemeEnforcement.obtainStyledAttributes. */
    public static TypedArray lank(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
            int defStyleRes, int... textAppearanceResIndices) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes,
                textAppearanceResIndices);
    }
}
