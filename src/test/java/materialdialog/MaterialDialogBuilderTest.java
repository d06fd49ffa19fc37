/*
 * Builds a dialog through MaterialDialogBuilder on an AppTheme context. It expects the window
 * background to be an InsetDrawable around the builder's MaterialShapeDrawable, with insets that
 * combine the style's defaults and the values set on the builder.
 */
package materialdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialDialogBuilderTest {

    @Test
    public void buildsADialogWithTheShapeBackgroundInsetByTheStyleAndTheSetters() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ql.moe.free.vpn.R.style.AppTheme);
        MaterialDialogBuilder builder = new MaterialDialogBuilder(context);
        builder.setTitle("Title");
        // Only top and end are set here, so start and bottom must come from the style's
        // dimensions.
        builder.setBackgroundInsetTop(7).setBackgroundInsetEnd(9);
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        assertTrue(builder.getBackground() instanceof MaterialShapeDrawable);
        Drawable windowBackground = dialog.getWindow().getDecorView().getBackground();
        assertTrue(windowBackground instanceof InsetDrawable);
        assertSame(builder.getBackground(), ((InsetDrawable) windowBackground).getDrawable());

        Rect padding = new Rect();
        windowBackground.getPadding(padding);
        int styleStart = context.getResources().getDimensionPixelSize(
                materialresources.R.dimen.mtrl_alert_dialog_background_inset_start);
        int styleBottom = context.getResources().getDimensionPixelSize(
                materialresources.R.dimen.mtrl_alert_dialog_background_inset_bottom);
        // Rect takes left, top, right and bottom; with the default left-to-right layout, start
        // maps to left and end to right, giving (styleStart, 7, 9, styleBottom).
        assertEquals(new Rect(styleStart, 7, 9, styleBottom), padding);
    }
}
