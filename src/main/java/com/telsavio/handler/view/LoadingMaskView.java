/*
 * Builds the mask in code on each show: a translucent dark FrameLayout with a centred ProgressBar,
 * in a focusable PopupWindow sized to the window and anchored on the decor view. dismiss may be
 * called whether or not a mask is up.
 */
package com.telsavio.handler.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A full-window mask with a spinner, shown over the activity while an ad is about to be shown.
 */
public class LoadingMaskView {
    private final Activity activity;
    private PopupWindow popupWindow;

    public LoadingMaskView(Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindow() {
        // For a null or finishing activity nothing is shown, and popupWindow is left as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout content = new FrameLayout(activity);
        content.setBackgroundColor(0x99000000);
        content.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (RuntimeException e) {
            // The window token is gone when the activity is being torn down.
            popupWindow = null;
        }
    }

    public void dismiss() {
        // The isShowing check skips a mask that never appeared or was already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The reference is always dropped, so a later dismiss does nothing until the next show.
        popupWindow = null;
    }
}
