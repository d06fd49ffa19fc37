/*
 * Drives HomeActivity end to end under Robolectric against a local backend server. setUp starts
 * the server, points the host property at it and loads the server list through
 * ServerConfigManager, waiting on the main looper for the result. The tests tap the connect view
 * and advance the main looper's clock by set amounts so the engine's timed steps and Home's
 * progress phase run. They then read the engine state and the activities Home started. Cases
 * covered are a connect, rebind, disconnect and reconnect cycle with both summary screens, a
 * region picked elsewhere, a VIP group that opens a pre-connect dialog, and a tap with no network.
 */
package com.ql.moe.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.bribeza.cache.storage.YoloCache;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.cloud.ServerConfigManager;
import com.ql.moe.free.vpn.common.cloud.ServerConfigManagerTest;
import com.ql.moe.free.vpn.common.cloud.ServerGroupHelper;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.dialog.PreConnectVipServerDialogFragment;
import com.ql.moe.free.vpn.time.ConnectTimeManager;
import com.ql.moe.free.vpn.vpn.ConnectedSummaryActivity;
import com.ql.moe.free.vpn.vpn.SummaryActivity;
import com.ql.moe.free.vpn.vpn.TimeRemindDialogFragment;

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

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import host.StaticHost;
import host.MainLooperWait;

@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {
    private Application app;
    /**
     * The server list from setUp, from which tests pick groups by region code.
     */
    private ServerResponse servers;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        YoloCache.getInstance(app);
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        AtomicReference<ServerResponse> out = new AtomicReference<>();
        // Loads asynchronously: out stays null until the callback fires, and setUp waits on the
        // main looper for that.
        ServerConfigManager.loadServerResponse(app, true, out::set);
        MainLooperWait.until(() -> out.get() != null);
        servers = out.get();
        assertNotNull(servers);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the engine, then advances a second of looper time so its stop completes before the
        // backend server is shut down.
        Core.engine.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    /**
     * Drains Home's started intents until one targets cls, so earlier intents are dropped and
     * can't be found by a later call; throws if none matches.
     */
    private static Intent startedActivity(HomeActivity home, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(home).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    private static BaseService.State engineState() {
        // Maps the engine's integer state to the enum by ordinal, so the order of
        // BaseService.State values has to match the numbers the engine reports.
        return BaseService.State.values()[Core.engine.getState()];
    }

    /** Brings up the connected summary Home started, checks its remind dialog, then goes Back to Home. */
    private static void openConnectedSummaryAndGoBack(ActivityController<HomeActivity> home) {
        Intent intent = startedActivity(home.get(), ConnectedSummaryActivity.class);
        // Home is paused and stopped as when the summary covers it, and it is restarted after Back
        // at the end.
        home.pause().stop();
        ActivityController<ConnectedSummaryActivity> summary =
                Robolectric.buildActivity(ConnectedSummaryActivity.class, intent).setup();
        // Runs work the summary posted while starting, so its remind dialog has been added before
        // the lookup.
        ShadowLooper.idleMainLooper();

        TimeRemindDialogFragment remind = (TimeRemindDialogFragment) summary.get().getSupportFragmentManager()
                .findFragmentByTag(TimeRemindDialogFragment.class.getSimpleName());
        assertNotNull(remind);
        // Above an hour (3,600,000 ms) left, the dialog offers more time; otherwise it shows the
        // stop reminder with the remaining seconds, e.g. 1,800,000 ms left is passed as 1800 to
        // formatMinutesOrHours.
        long left = ConnectTimeManager.getInstance().getRemainingMillis();
        assertEquals(left > 3_600_000 ? summary.get().getString(R.string.dialog_vpn_get_time_desc)
                        : summary.get().getString(R.string.dialog_vpn_stop_remind_desc, TimeUtils.formatMinutesOrHours((int) (left / 1000))),
                ((TextView) remind.getView().findViewById(R.id.ll_update_info)).getText().toString());
        // The ad loaded meanwhile, so the button offers the video's time.
        assertEquals("+" + TimeUtils.formatMinutesOrHours(CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec()),
                ((TextView) remind.getView().findViewById(R.id.tv_time_get_it)).getText().toString());

        summary.get().onBackPressed();
        summary.pause();
        home.restart().start().resume();
        // The summary is torn down only after Home has resumed, the same order as returning from
        // it.
        summary.stop().destroy();
    }

    @Test
    public void connectThenDisconnectReachesBothSummariesAndConnectsAgain() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        home.findViewById(R.id.tap_to_connect).performClick();
        // Connecting (1 s), then Home's progress phase (at most about 21 s) before the summary.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        // Both the engine and the stored state have to read Connected.
        assertEquals(BaseService.State.Connected, engineState());
        assertEquals(BaseService.State.Connected, MMKVStore.INSTANCE.getVpnState());
        // The connecting text goes with the tap-to-connect view once connected.
        assertFalse(home.findViewById(R.id.tap_to_connect_text).isShown());
        openConnectedSummaryAndGoBack(controller);

        // A rebind reports Connected again: no second progress phase and no second summary.
        ((QLApplication) app).getShadowsocksConnection().connect(app, null);
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        // Every intent started during the rebind is drained, and none may be the connected
        // summary.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(ConnectedSummaryActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        ((QLApplication) app).getShadowsocksConnection().disconnect(app);

        home.findViewById(R.id.tap_to_connect).performClick();
        // The stop is sent 3 s after the tap; stopping takes 0.5 s.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(BaseService.State.Stopped, engineState());
        // Disconnecting leads to the plain summary screen rather than the connected one.
        Intent summary = startedActivity(home, SummaryActivity.class);
        long tx = MMKVStore.INSTANCE.getTxTotal();
        long rx = MMKVStore.INSTANCE.getRxTotal();
        // The session moved traffic both ways, and the summary intent carries the same totals; the
        // -1 default makes a missing extra fail the check.
        assertTrue(tx > 0 && rx > 0);
        assertEquals(tx, summary.getLongExtra("extra_key_summary_tx_total", -1));
        assertEquals(rx, summary.getLongExtra("extra_key_summary_rx_total", -1));

        // A tap after stopping has to connect again and reach the connected summary a second time.
        home.findViewById(R.id.tap_to_connect).performClick();
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertEquals(BaseService.State.Connected, engineState());
        openConnectedSummaryAndGoBack(controller);
    }

    @Test
    public void aRegionPickedOnTheRegionsScreenReconnectsHomeToIt() {
        ServerGroup de = ServerConfigManagerTest.group(servers, "de");
        // The second argument is false here and true in the VIP test below.
        ServerGroupHelper.saveSelectedGroup(ServerGroupHelper.createSmartGroup(de, false));
        // No tap follows: with this launch extra alone, Home has to connect within two seconds of
        // looper time.
        Intent pick = new Intent(app, HomeActivity.class).putExtra("home_activity_launch_src", 6003);

        Robolectric.buildActivity(HomeActivity.class, pick).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(BaseService.State.Connected, engineState());
        // The session records the id of the region Home connected to.
        assertEquals("de", session.ServerSession.id);
    }

    @Test
    public void vipGroupOpensThePreConnectDialogInsteadOfConnecting() {
        ServerGroup us = ServerConfigManagerTest.group(servers, "us");
        ServerGroupHelper.saveSelectedGroup(ServerGroupHelper.createSmartGroup(us, true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.tap_to_connect).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertNotNull(home.getSupportFragmentManager()
                .findFragmentByTag(PreConnectVipServerDialogFragment.class.getSimpleName()));
        // Showing the dialog leaves the engine in a state that can't be stopped, so no connection
        // was started.
        assertFalse(engineState().getCanStop());

        // A second tap keeps the one dialog shown.
        home.findViewById(R.id.tap_to_connect).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Counts dialog fragments by type, so a second instance of the dialog would fail the
        // check.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PreConnectVipServerDialogFragment).count());
    }

    @Test
    public void noNetworkShowsItsToastAndDoesNotConnect() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network and marks the default network inactive in the shadow
        // connectivity manager before the tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);

        home.findViewById(R.id.tap_to_connect).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(app.getString(R.string.network_unavailable_warning_str), ShadowToast.getTextOfLatestToast());
        // The tap must not move the engine into any stoppable state.
        assertFalse(engineState().getCanStop());
    }
}
