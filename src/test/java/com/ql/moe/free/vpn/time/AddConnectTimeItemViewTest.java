/*
 * Drives the add-time row on HomeActivity against a local backend, a fresh store and a zero stored
 * rest time, so each test starts with no connect time. After each free-time or video tap the main
 * looper is advanced, and ConnectTimeManager's remaining time is compared with the cloud config's
 * seconds. The last test taps free time on ConnectedSummaryActivity while Home is stopped, then
 * checks that the grant counts once and Home shows no second result dialog after it restarts.
 */
package com.ql.moe.free.vpn.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.gottime.FreshCredit;
import com.ql.moe.free.vpn.dialog.time.TimeResultDialogFragment;
import com.ql.moe.free.vpn.vpn.ConnectedSummaryActivity;
import com.telsavio.handler.handler.RewardAdHandler;
import com.telsavio.telsavio.ad.manager.AdPagePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import host.StaticHost;

/**
 * The add-time row on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddConnectTimeItemViewTest {

    private ActivityController<HomeActivity> home;
    private HomeActivity activity;
    private AddConnectTimeItemView row;

    @Before
    public void setUp() throws Exception {
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        FreshStore.open(RuntimeEnvironment.getApplication());
        FreshCredit.clearListeners();
        // Zero stored rest time, so the only time afterwards is what the test grants.
        YoloCache.put("sp_key_app_connected_rest_time", 0L);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = home.get();
        row = activity.findViewById(R.id.add_connect_time_item_view);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    /** The seconds left, allowing for the wall-clock time the test itself takes. */
    private void assertSecondsLeft(int expected) {
        // Rounds up to whole seconds: 2001 ms gives 3. With expected 3600, any value from 3571 to
        // 3600 passes, which leaves up to 29 seconds for the test's own running time.
        long left = (ConnectTimeManager.getInstance().getRemainingMillis() + 999) / 1000;
        assertTrue("left " + left, left <= expected && left > expected - 30);
    }

    @Test
    public void freeTimeAddsTheConfiguredSecondsAndATapInTheCooldownIsRefused() {
        int normalSec = CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec();

        row.getGetNormal().performClick();
        // Five seconds lets the free-time request and its delay finish, and the grant then opens
        // the result dialog.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);

        assertSecondsLeft(normalSec);
        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(TimeResultDialogFragment.class.getSimpleName()));

        // Calling getNormalTime directly during the cooldown is refused with a toast, and five
        // more seconds still leave only the first grant.
        row.getNormalTime(activity, false);
        assertEquals("Wait a moment please", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertSecondsLeft(normalSec);
    }

    @Test
    public void watchedVideoAddsTheVideoSeconds() {
        int videoSec = CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec();
        // The reward ad is loaded and confirmed ready before the video button is tapped.
        RewardAdHandler.loadAd(activity, "");
        ShadowLooper.idleMainLooper();
        assertTrue(RewardAdHandler.isAdReady(activity));

        row.getGetPremiumBtn().findViewById(R.id.ll_get_vip_video).performClick();
        AdPagePlayer.play(home);
        // Six seconds lets the played video's reward be applied.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);

        assertSecondsLeft(videoSec);
    }

    @Test
    public void aFreeTimeTapOnTheConnectedSummaryGrantsOnceAlsoAfterHomeStartsAgain() {
        int normalSec = CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec();
        // Home is paused and stopped, as when the summary screen covers it.
        home.pause().stop();
        ActivityController<ConnectedSummaryActivity> summary = Robolectric.buildActivity(ConnectedSummaryActivity.class,
                new Intent(activity, ConnectedSummaryActivity.class)).setup();
        AddConnectTimeItemView summaryRow = summary.get().findViewById(R.id.summary_add_time_view_container);

        summaryRow.getGetNormal().performClick();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        DialogFragment result = (DialogFragment) summary.get().getSupportFragmentManager()
                .findFragmentByTag(TimeResultDialogFragment.class.getSimpleName());
        // The result dialog's button and back close the summary. The summary pauses before Home
        // restarts and is destroyed afterwards, in the order of a real return to Home.
        result.requireView().findViewById(R.id.tv_point_btn).performClick();
        summary.get().onBackPressed();
        summary.pause();
        home.restart().start().resume();
        summary.stop().destroy();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        // Only one grant is counted, and the restarted Home shows no result dialog of its own.
        assertSecondsLeft(normalSec);
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(TimeResultDialogFragment.class.getSimpleName()));
    }
}
