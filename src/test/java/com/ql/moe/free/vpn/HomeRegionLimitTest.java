package com.ql.moe.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.ql.moe.free.vpn.dialog.RegionsLimitDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.BackendServer;
import host.StaticHost;

/**
 * On Home's start a whitelist answer of 9 shows the limit dialog and
 * stops a connected VPN.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRegionLimitTest {
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        // Static for the process: an earlier test's dialog must not stand for this one's check.
        HomeActivity.regionsLimitShown = false;
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    @Test
    public void aLimitedRegionShowsTheDialogAndStopsTheVpn() throws Exception {
        Locale.setDefault(new Locale("zh", "CN"));
        Core.ebony.nonpsychotic(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(BaseService.State.Connected.ordinal(), Core.ebony.getState());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (home.getSupportFragmentManager().findFragmentByTag(RegionsLimitDialogFragment.TAG) == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RegionsLimitDialogFragment.TAG));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(BaseService.State.Stopped.ordinal(), Core.ebony.getState());
    }
}
