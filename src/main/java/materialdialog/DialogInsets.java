/*
 * Reads the four background inset sizes for a Material alert dialog from the theme and wraps a
 * background drawable in them. MaterialDialogBuilder calls getDialogBackgroundInsets in its
 * constructor and createInsetDrawable in create. The Rect passed between them holds physical left
 * and right values rather than start and end.
 */
package materialdialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;
import androidx.annotation.AttrRes;

import com.google.android.material.internal.ThemeEnforcement;

import materialresources.R;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class DialogInsets {
    // Only static helpers live here, and the private constructor blocks instances.
    private DialogInsets() {
    }

    @NonNull
    public static InsetDrawable createInsetDrawable(@Nullable Drawable drawable, @NonNull Rect rect) {
        return new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom);
    }

    @NonNull
    public static Rect getDialogBackgroundInsets(@NonNull Context context, @AttrRes int defStyleAttr, int defStyleRes) {
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        // Each side falls back to the library dimen when the style sets no value for that
        // attribute.
        int start = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int top = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int end = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int bottom = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycling happens only after all four reads, because a recycled TypedArray must not be
        // read again.
        attributes.recycle();
        // Start and end swap sides in right-to-left layouts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Example: start 24 and end 8 in an RTL layout give left 8 and right 24. Below API 17
            // no swap happens.
            int swap = end;
            end = start;
            start = swap;
        }
        return new Rect(start, top, end, bottom);
    }
}
