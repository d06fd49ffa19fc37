/*
 * Shows UpdatePopup twice on a bare activity, with the fifth argument false and then true. The
 * first ignores back and stays up after its button runs the callback; the second runs the callback
 * and closes. One AtomicInteger counts callbacks across both popups, so the second check expects
 * 2.
 */
package com.ql.moe.free.vpn.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ql.moe.free.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UpdatePopupTest {

    @Test
    public void forcedUpdateStaysUpAndOptionalOneClosesOnTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger clicks = new AtomicInteger();

        UpdatePopup forced = new UpdatePopup(activity);
        forced.showWithText("New version", "Fixes", "GOT IT", false, () -> { clicks.incrementAndGet(); return Unit.INSTANCE; });
        // Back goes straight to the dialog, and the popup must still be showing afterwards.
        forced.getDialog().onBackPressed();
        assertTrue(forced.getDialog().isShowing());
        TextView button = forced.getDialog().findViewById(R.id.update_btn);
        assertEquals("GOT IT", button.getText().toString());
        // The button runs the callback once, yet the popup with false stays open.
        button.performClick();
        assertEquals(1, clicks.get());
        assertTrue(forced.getDialog().isShowing());

        UpdatePopup optional = new UpdatePopup(activity);
        optional.showWithText("New version", "Fixes", "GOT IT", true, () -> { clicks.incrementAndGet(); return Unit.INSTANCE; });
        // With true, the same button runs the callback and closes the popup.
        optional.getDialog().findViewById(R.id.update_btn).performClick();
        assertEquals(2, clicks.get());
        assertFalse(optional.getDialog().isShowing());
    }
}
