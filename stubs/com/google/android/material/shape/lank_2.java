// Stand-in: material's MaterialShapeDrawable under the names the code uses.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public class lank_2 extends MaterialShapeDrawable {
    public lank_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** initializeElevationOverlay. */
    public void amanita(Context context) {
        initializeElevationOverlay(context);
    }

    /** setFillColor. */
    public void chalkstone(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    /** setCornerSize. */
    public void unquarried(float cornerSize) {
        setCornerSize(cornerSize);
    }

    /** setElevation. */
    public void slinkweed(float elevation) {
        setElevation(elevation);
    }
}
