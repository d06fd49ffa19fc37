/*
 * Starts HomeActivity against a local backend, then sets the static HomeHelper flags that mark an
 * ad result as pending but not rewarded. It then pauses and resumes Home and checks for the
 * watch-the-whole-video toast and an engine still Idle. The backend's address travels in a system
 * property, which tearDown clears after stopping the server.
 */
package com.ql.moe.free.vpn.dialog;

import static org.junit.Assert.assertEquals;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.HomeHelper;
import com.ql.moe.free.vpn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.StaticHost;

/**
 * The VIP pre-connect dialog on Home: without the reward Home shows its toast on resume
 * (RegionsActivityTest watches the video through to the connect).
 */
@RunWith(RobolectricTestRunner.class)
public class PreConnectVipServerDialogFragmentTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The port BackendServer.start returns is put into the StaticHost property before Home is
        // built.
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Runs the tasks Home posted during setup before the test changes any flags.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    @Test
    public void withoutTheRewardHomeShowsItsToast() {
        // The flags are static and must be set before the resume, which is when Home reads the ad
        // result.
        HomeHelper.adResultPending = true;
        HomeHelper.adRewarded = false;

        controller.pause().resume();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_result_ads_watch_whole),
                ShadowToast.getTextOfLatestToast());
        // getState returns an int, so it is compared with the enum's ordinal. Idle means no
        // connection started without the reward.
        assertEquals(BaseService.State.Idle.ordinal(), Core.engine.getState());
    }
}
