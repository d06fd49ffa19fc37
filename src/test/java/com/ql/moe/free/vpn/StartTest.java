/*
 * Runs the launcher path under Robolectric against a local backend server and checks what Home
 * shows once the splash hands over. Time is driven by run, which alternates short real sleeps with
 * main-looper steps so background network threads can post their answers; start() chains the
 * splash, the intent it started and Home built from that intent. Setup pauses the Choreographer so
 * only run advances animations, and teardown stops the server and clears the host property. Tests
 * seed the stored region or review state before start() to check what Home reads back.
 */
package com.ql.moe.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.base.auth.AuthManager;
import com.bribeza.base.install.ReviewRequestStore;
import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.common.cloud.ServerConfigManager;
import com.ql.moe.free.vpn.common.cloud.ServerConfigManagerTest;
import com.ql.moe.free.vpn.common.cloud.ServerGroupHelper;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.ql.moe.free.vpn.tool.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiUrls;
import review.ReviewInfo;
import backend.BackendServer;
import host.StaticHost;

/**
 * The start: the splash opens Home after its 3 s, and Home rests idle with a region's flag, the
 * drawer's seven items, the signed-in user's id and the review view the start fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which start returns; the property is set before
        // any activity so every request goes here.
        int port = BackendServer.start(0);
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + port);
        // Unpaused, Robolectric's Choreographer moves the clock on by itself while an animation
        // runs (the splash's 3 s progress bar), so the splash would end inside setup().
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    /**
     * Advances ms of looper time in 100 ms steps, e.g. run(3100) makes 31 steps and sleeps 310 ms
     * of real time, giving network threads a moment to deliver before each idle.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The launcher's start: the splash, then the Home it opens. */
    private static HomeActivity start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3100 ms is past the splash's 3 s, so it has started Home by now.
        run(3100);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Half a second lets work Home posted during its start run.
        run(500);
        return home;
    }

    @Test
    public void splashOpensHomeWhichRestsIdle() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms leaves the splash open and 200 more crosses 3 s, bracketing the hand-over time.
        run(2900);
        assertFalse(splash.isFinishing());
        run(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Sign-in answers from a background call, so the loop runs up to 10 s of real time until
        // user info is set; if it never is, the later getUserInfo().uid throws.
        long end = System.currentTimeMillis() + 10_000;
        while (AuthManager.INSTANCE.getUserInfo() == null && System.currentTimeMillis() < end) {
            run(100);
        }

        assertEquals("Tap to Connect", ((TextView) home.findViewById(R.id.tap_to_connect_text)).getText().toString());
        // With no saved region, Home picks the default one, saves it and shows its flag.
        assertTrue(YoloCache.contains("sp_key_app_last_select_server_group"));
        assertNotNull(((ImageView) home.findViewById(R.id.regions_current_regions_icon)).getDrawable());
        RecyclerView drawer = home.findViewById(R.id.rl_drawer_list);
        assertEquals(7, drawer.getAdapter().getItemCount());
        // The drawer's header shows the id the backend's sign-in gave, which is stored.
        assertEquals(1, BackendServer.requestCount(ApiUrls.SIGN_IN));
        assertEquals("UID: " + AuthManager.INSTANCE.getUserInfo().uid,
                ((TextView) home.findViewById(R.id.tv_drawer_uid)).getText().toString());
    }

    @Test
    public void homeShowsTheRegionSavedBeforeTheStart() throws Exception {
        AtomicReference<ServerResponse> servers = new AtomicReference<>();
        // The list is loaded first so the saved group holds the backend's de servers; the callback
        // fires later, hence the 10 s wait loop.
        ServerConfigManager.loadServerResponse(RuntimeEnvironment.getApplication(), true, servers::set);
        long end = System.currentTimeMillis() + 10_000;
        while (servers.get() == null && System.currentTimeMillis() < end) {
            run(100);
        }
        // The false is the VIP flag the server-config test passes as true; saving before start()
        // makes Home read this group instead of picking the default.
        ServerGroupHelper.saveSelectedGroup(ServerGroupHelper.createSmartGroup(ServerConfigManagerTest.group(servers.get(), "de"), false));

        HomeActivity home = start();

        ImageView flag = home.findViewById(R.id.regions_current_regions_icon);
        // The resource id proves the flag came from the de drawable, and the stored id shows Home
        // kept the saved choice rather than replacing it.
        assertEquals(R.mipmap.flag_de, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals("de", YoloCache.<ServerGroup>get("sp_key_app_last_select_server_group", null, ServerGroup.class).groupId);
    }

    @Test
    public void homeShowsTheReviewViewTheStartFetchedAndALaterStartReadsItStored() throws Exception {
        // A fresh store means no review answer survives from an earlier test, so this start must
        // fetch one.
        FreshStore.open(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, start().findViewById(R.id.home_layout_review).getVisibility());
        assertEquals(1, BackendServer.requestCount(ApiUrls.REVIEW_INFO));

        // The second start reads the stored answer, so the request count stays 1, not 2.
        assertEquals(View.VISIBLE, start().findViewById(R.id.home_layout_review).getVisibility());
        assertEquals(1, BackendServer.requestCount(ApiUrls.REVIEW_INFO));
    }

    @Test
    public void aDisablingAnswerStoredAtAnEarlierStartKeepsTheReviewViewHidden() throws Exception {
        FreshStore.open(RuntimeEnvironment.getApplication());
        // The counter set and a default ReviewInfo saved make up the stored disabling answer; Home
        // reads it and sends no request, as the 0 count checks.
        ReviewRequestStore.INSTANCE.setCounter(true);
        ReviewRequestStore.INSTANCE.saveReviewInfo(new ReviewInfo());

        assertEquals(View.GONE, start().findViewById(R.id.home_layout_review).getVisibility());
        assertEquals(0, BackendServer.requestCount(ApiUrls.REVIEW_INFO));
    }
}
