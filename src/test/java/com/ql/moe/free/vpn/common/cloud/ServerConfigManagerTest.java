/*
 * Checks server-list loading and the choice of stored group against a local backend server. Setup
 * opens a fresh store, nulls the static cachedResponse by reflection and points the host property
 * at the server, so each test loads as a new install would. load() waits on the main looper for
 * loadServerResponse's callback, and group() finds a region by id, which StartTest also uses. The
 * first test drives resolveServerGroup through each stored-group case in order, each
 * saveSelectedGroup replacing the previous choice.
 */
package com.ql.moe.free.vpn.common.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.github.shadowsocks.database.Profile;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;
import res.R;
import host.MainLooperWait;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh store and server-list cache, as in a new install.
        FreshStore.open(app);
        // cachedResponse is static; nulling it forces a request instead of handing back an earlier
        // test's list.
        Field cached = ServerConfigManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(null, null);
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    private ServerResponse load() throws InterruptedException {
        AtomicReference<ServerResponse> out = new AtomicReference<>();
        ServerConfigManager.loadServerResponse(app, true, out::set);
        MainLooperWait.until(() -> out.get() != null);
        return out.get();
    }

    public static ServerGroup group(ServerResponse response, String id) {
        for (ServerGroup g : response.serverGroups) {
            if (id.equals(g.groupId)) {
                return g;
            }
        }
        // Throwing, not returning null, makes a missing region fail here rather than as a later
        // NullPointerException.
        throw new AssertionError("no group " + id);
    }

    @Test
    public void loadsStoresAndSelectsStoredGroups() throws Exception {
        ServerResponse response = load();
        assertNotNull(response);
        assertEquals(3, response.serverGroups.size());
        assertEquals("remote_cfg", group(response, "us").getResponseSource());
        assertNotNull(YoloCache.get("sp_key_app_default_server_group", null, ServerResponse.class));

        // Nothing stored: auto over every region's servers, saved.
        ServerGroup auto = ServerGroupHelper.resolveServerGroup();
        // Type 2 is auto, and 6 is the total of servers across the three regions the backend
        // returns.
        assertEquals(2, auto.type);
        assertEquals(6, auto.servers.size());

        // A stored single server still listed is kept as is.
        ServerGroup single = new ServerGroup();
        single.type = 0;
        single.groupId = "de";
        single.servers = new java.util.ArrayList<>();
        // The server comes from the loaded list, so resolve still finds it listed.
        single.servers.add(group(response, "de").servers.get(0));
        ServerGroupHelper.saveSelectedGroup(single);
        ServerGroup kept = ServerGroupHelper.resolveServerGroup();
        assertEquals(0, kept.type);
        assertEquals(single.servers.get(0), kept.servers.get(0));

        // A stored smart group is rebuilt from the current region, keeping VIP.
        ServerGroup smart = ServerGroupHelper.createSmartGroup(group(response, "us"), true);
        ServerGroupHelper.saveSelectedGroup(smart);
        ServerGroup rebuilt = ServerGroupHelper.resolveServerGroup();
        assertEquals(1, rebuilt.type);
        assertEquals(1, rebuilt.servers.size());
        for (Profile p : rebuilt.servers) {
            assertTrue(p.isVip());
        }

        // A single server no longer listed falls back to auto.
        Profile gone = new Profile();
        // Remote port 1 matches no listed server, so the stored single group counts as gone.
        gone.setRemotePort(1);
        single.servers.set(0, gone);
        ServerGroupHelper.saveSelectedGroup(single);
        assertEquals(2, ServerGroupHelper.resolveServerGroup().type);
    }

    @Test
    public void offlineDeliversTheCacheWithoutARequest() throws Exception {
        ServerResponse cached = ServerConfigManager.getServerResponse();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the default network inactive, the manager delivers its cache
        // at once: out is checked with no looper run in between.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);

        AtomicReference<ServerResponse> out = new AtomicReference<>();
        ServerConfigManager.loadServerResponse(app, true, out::set);

        assertSame(cached, out.get());
        assertEquals(0, BackendServer.requestCount(ApiUrls.SERVER_LIST));
        // The offline warning toast is posted, so it shows only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_unavailable_warning_str), ShadowToast.getTextOfLatestToast());
    }
}
