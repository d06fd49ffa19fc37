/*
 * Checks each drawer row number against what HomeHelper.openFeature starts from a bare
 * AppCompatActivity host, reading the next activity Robolectric recorded as started. Rows 1, 2, 5
 * and 6 open the proxy apps, feedback, FAQ and about screens. Row 3 opens a market details link
 * for the app's package, and row 4 isn't checked.
 */
package com.ql.moe.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.ql.moe.free.vpn.common.appproxy.ProxyAppsActivity;
import com.ql.moe.free.vpn.common.more.AboutActivity;
import com.ql.moe.free.vpn.common.more.faq.FAQActivity;
import com.ql.moe.free.vpn.common.more.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each drawer row opens its screen, as Home's drawer
 * hands the row to openFeature. Move to src/test/java once Home runs, or drive Home's drawer here.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerFeaturesTest {

    private static Intent open(int row) {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeHelper.openFeature(row, home);
        // Taken from the application's record of started activities; each call takes the next
        // intent from it, which here is the one just started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachDrawerRowOpensItsScreen() {
        assertEquals(ProxyAppsActivity.class.getName(), open(1).getComponent().getClassName());
        Intent feedback = open(2);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen also receives its URL under the key_url_bundle extra.
        assertEquals(FeedbackActivity.FEEDBACK_URL, feedback.getStringExtra("key_url_bundle"));
        // The row 3 intent is compared by its data URI, not by a component class.
        assertEquals(Uri.parse("market://details?id=com.ql.moe.free.vpn"), open(3).getData());
        assertEquals(FAQActivity.class.getName(), open(5).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(6).getComponent().getClassName());
    }
}
