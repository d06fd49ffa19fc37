/*
 * Runs a short engine session and stops it, then backdates the stored connection start by 30 days
 * and 5 s. It then opens SummaryActivity through its start helper and checks three things: the
 * shown duration, the upload and download totals from MMKVStore formatted as file sizes, and that
 * the stored start reads 0 once the summary has been shown.
 */
package com.ql.moe.free.vpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.TextView;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;
import com.ql.moe.free.vpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTheSessionsDurationAndTrafficThenClearsTheStart() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Core.engine.start(new Profile());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Three more seconds of looper time pass with the engine running; the check below expects
        // nonzero tx and rx totals afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Core.engine.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The engine stamps the wall clock, which the looper's clock does not move: a session of
        // 30 days (longer than an int of milliseconds holds) is set back by hand.
        MMKVStore store = MMKVStore.INSTANCE;
        // Worked numbers: 30 days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, and
        // 30 × 24 = 720 hours, so the screen should read 720:00:05. The pattern allows any last
        // digit because a few seconds of wall time may pass before the screen is built.
        store.setVpnConnectedTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30) - 5000);
        // The totals are read before SummaryActivity opens, so the expected strings come from the
        // same stored values it should display.
        long tx = store.getTxTotal();
        long rx = store.getRxTotal();
        assertTrue(tx > 0 && rx > 0);

        SummaryActivity.start(home);
        // Robolectric records the started intent instead of launching the activity, so the summary
        // screen is built from that intent by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), intent.getComponent().getClassName());
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();

        String shown = ((TextView) summary.findViewById(R.id.tv_summary_connected_time)).getText().toString();
        assertTrue(shown, shown.matches("720:00:0\\d"));
        assertEquals(Formatter.formatFileSize(app, tx),
                ((TextView) summary.findViewById(R.id.tv_summary_total_upload)).getText().toString());
        assertEquals(Formatter.formatFileSize(app, rx),
                ((TextView) summary.findViewById(R.id.tv_summary_total_download)).getText().toString());
        assertEquals(0L, store.getVpnConnectedTimestamp());
    }
}
