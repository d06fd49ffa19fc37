/*
 * A touch listener for a dialog's window view. It lets touches inside the content area pass
 * through and hands touches outside it to Dialog.onTouchEvent, so the dialog's own outside-touch
 * handling can run. The content bounds are shifted by the inset left and top given at
 * construction. The event handed over is a copy, adjusted so that older platform outside-touch
 * checks recognise it.
 */
package vallatec;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogOutsideTouchListener implements View.OnTouchListener {
    @NonNull
    private final Dialog dialog;
    private final int left, top, touchSlop;

    public DialogOutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect insets) {
        this.dialog = dialog;
        this.left = insets.left;
        this.top = insets.top;
        // The scaled window touch slop is used only to place the rewritten event on releases
        // before P.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        // Example: inset left 16, content left 0 and width 300 make x from 16 up to but not
        // including 316 count as inside; returning false leaves such touches to normal dispatch.
        View contentView = v.findViewById(android.R.id.content);
        int l = left + contentView.getLeft();
        int r = l + contentView.getWidth();
        int t = top + contentView.getTop();
        int b = t + contentView.getHeight();
        if (new RectF(l, t, r, b).contains(event.getX(), event.getY())) {
            return false;
        }
        // Copies the event so the original stays unchanged; only ACTION_UP is turned into
        // ACTION_OUTSIDE.
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before P the copy is rewritten as ACTION_DOWN at a point more than touchSlop above and
        // to the left of the origin, so it lies outside the window by more than the slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-(touchSlop + 1), -(touchSlop + 1));
        }
        // performClick runs for every outside touch, not only the up event; the dialog's result
        // becomes this listener's result.
        v.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
