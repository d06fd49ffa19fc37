/*
 * Drives Home's start under Robolectric with a chosen SIM operator and checks the region-limit
 * outcome through the shared cache, the fragment manager and the VPN engine's state. Each setup
 * opens a fresh store, clears Home's static shown flag, points the static host property at a local
 * backend server and waits until the refreshed cloud config lists IR, so every test starts with
 * the special-country list loaded. The helpers build Home only after the SIM is set, and find the
 * dialog by its tag.
 */
package com.ql.moe.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.dialog.RegionsLimitDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;
import host.MainLooperWait;

/**
 * On Home's start the device's country (the SIM's, else the system locale's) decides the region
 * limit: a country the cloud config lists shows it at once, else the backend's whitelist answers,
 * and its 9 shows the dialog and stops a connected VPN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class HomeRegionLimitTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
        // Static for the process: an earlier test's dialog must not stand for this one's check.
        HomeActivity.regionsLimitShown = false;
        // start(0) returns the port the server listens on; the property is set before the refresh
        // so the config request reaches this server.
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        CloudConfigManager.getInstance().refreshConfig(app);
        // refreshConfig answers asynchronously; without this wait the special-country test could
        // run before IR is listed.
        MainLooperWait.until(() -> CloudConfigManager.getInstance().getSpecCountries().contains("IR"));
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    private HomeActivity startHomeWithSim(String operator) {
        // The SIM must be set before setup() runs the activity's start, where the country is
        // decided.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(operator);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Object limitDialog(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag(RegionsLimitDialogFragment.TAG);
    }

    @Test
    public void aUsSimOnAnEnglishDeviceIsWhitelistedWithNoDialog() throws Exception {
        // The first three digits of an operator code are the mobile country code; 310 is a US
        // code, so SIM and the en-US locale agree.
        HomeActivity home = startHomeWithSim("310260");
        // The whitelist answer comes back from the backend on its own schedule and is stored under
        // this key; waiting on the key keeps the asserts after it.
        MainLooperWait.until(() -> YoloCache.getBoolean("sp_key_app_white_list_user", false));

        assertTrue(YoloCache.getBoolean("sp_key_app_white_list_user", false));
        assertNull(limitDialog(home));
    }

    @Test
    public void aSpecialCountrysSimShowsTheDialogWithNoBackendCall() {
        // 432 is Iran's mobile country code, matching the IR the setup waited for, so the cloud
        // config alone decides.
        HomeActivity home = startHomeWithSim("43211");
        // One idle runs the posted dialog show; with no wait for the network, the zero request
        // count shows the whitelist was never asked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(limitDialog(home));
        assertEquals(0, BackendServer.requestCount(ApiUrls.WHITE_LIST));
    }

    @Test
    public void aCountryOffTheWhitelistShowsTheDialogAndStopsTheVpn() throws Exception {
        // The engine must be connected first so the test can see the limit stop it.
        Core.engine.start(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(BaseService.State.Connected.ordinal(), Core.engine.getState());

        // 460 is a country neither special nor whitelisted, so the dialog appears only after the
        // whitelist request returns.
        HomeActivity home = startHomeWithSim("46000");
        MainLooperWait.until(() -> limitDialog(home) != null);
        assertNotNull(limitDialog(home));
        // The stop follows the dialog; two more seconds let the engine settle on Stopped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(BaseService.State.Stopped.ordinal(), Core.engine.getState());
    }
}
