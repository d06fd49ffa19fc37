/*
 * Picks a server from a server group and starts or reloads the VPN engine with it, while keeping a
 * static blacklist of host and port pairs that failed recently. connect runs filterBlacklist on
 * the group's servers, then takes LatencyOptimizer.fastest of what is left and stores it in
 * selectedProfile. It then sets the per-app proxy options on that profile and calls Core.engine
 * reload or start. addToBlacklist adds entries to the blacklist that filterBlacklist later reads.
 * saveServerInfo keeps the connected server in static fields. All this state is static and shared
 * by every caller.
 */
package com.ql.moe.free.vpn;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.optimizer.LatencyOptimizer;
import com.ql.moe.free.vpn.common.appproxy.AppProxyManager;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixvolix.NoOpTracker;
import ixvolix.VpnEvents;
import session.ServerSession;

public class ProfileSelector {

    public static final int TIMEOUT_MS = 5000;
    public static final int DELAY_MS = 2000;
    public static final int CHECK_INTERVAL_MS = 300;
    /**
     * 15 * 60 * 1000 = 900,000 ms, so an entry hides its server for 15 minutes after its last
     * failure.
     */
    public static final int BLACKLIST_TTL_MS = 15 * 60 * 1000;
    public static final int RETRY_INTERVAL_MS = 1000;
    public static Profile selectedProfile;

    public static final int MAX_BLACKLIST_SIZE = 10;
    /**
     * Expired entries stay in this list. Only filterBlacklist removes entries, and only when a
     * group has no servers left; addToBlacklist can restart an entry's time.
     */
    private static final List<BlacklistEntry> blacklist = new ArrayList<>();

    /**
     * One failed server, matched by host and port. name holds the group name given to
     * addToBlacklist, and timeMillis holds when the server last failed.
     */
    private static class BlacklistEntry {
        public String host;
        public int port;
        public String name;
        public long timeMillis;

        public BlacklistEntry(String host, int port, String name, long timeMillis) {
            this.host = host;
            this.port = port;
            this.name = name;
            this.timeMillis = timeMillis;
        }
    }

    /**
     * Returns true only for a non-empty list in which every profile's signal level is 0 or lower;
     * one profile above 0, or a null or empty list, gives false.
     */
    public static boolean allAvailable(List<Profile> profiles) {
        if (profiles == null || profiles.size() <= 0) {
            return false;
        }
        for (Profile profile : profiles) {
            if (LatencyOptimizer.signalLevel(profile.getFormattedAddress())
                    > 0) {
                return false;
            }
        }
        return true;
    }

    public static void connect(Context context, ServerGroup serverGroup, boolean restart) {
        // filterBlacklist removes servers from the group's own list in place, so this assignment
        // matters when every server was blacklisted: the list it returns is then a full copy, and
        // the group's original list is left empty.
        ArrayList<Profile> profiles = filterBlacklist(serverGroup.servers, serverGroup.groupId);
        serverGroup.servers = profiles;
        selectedProfile = LatencyOptimizer.fastest(profiles);

        // With no server to pick, nothing is started and the session fields keep their earlier
        // values.
        if (selectedProfile == null) {
            return;
        }

        ServerSession.id = serverGroup.groupId;
        ServerSession.type = serverGroup.getTypeName();
        NoOpTracker.recordEvent(VpnEvents.Action.CONNECT);
        final String packageNames = AppProxyManager.getPackageNames(context);
        // Global mode, or an empty package list, turns per-app proxying off; otherwise the saved
        // package names are set as the individual app list with bypass on.
        if (AppProxyManager.isGlobalMode() || TextUtils.isEmpty(packageNames)) {
            selectedProfile.setProxyApps(false);
        } else {
            selectedProfile.setProxyApps(true);
            selectedProfile.setBypass(true);
            selectedProfile.setIndividual(packageNames);
        }

        // restart reloads the running engine and reports "home_reload"; otherwise the engine is
        // started fresh and "home_connect" is reported.
        if (restart) {
            VpnEvents.reportConnect(context, serverGroup.getGroupTag(), selectedProfile.isVip(), selectedProfile.getHost(), "home_reload");
            Core.engine.reload(selectedProfile);
        } else {
            VpnEvents.reportConnect(context, serverGroup.getGroupTag(), selectedProfile.isVip(), selectedProfile.getHost(), "home_connect");
            Core.engine.start(selectedProfile);
        }
    }

    @Nullable
    public static ArrayList<Profile> filterBlacklist(ArrayList<Profile> profiles, String groupName) {
        if (profiles == null) {
            return null;
        }
        // This copy is taken before any removal so the full list can be returned when every server
        // turns out to be blacklisted.
        ArrayList<Profile> originProfiles = new ArrayList<>(profiles);

        long nowTime = System.currentTimeMillis();
        List<BlacklistEntry> activeEntries = new ArrayList<>();
        for (BlacklistEntry blackServer : blacklist) {
            // Example: an entry added 10 minutes ago is active (600,000 < 900,000 ms), and one
            // added 16 minutes ago is ignored.
            if (nowTime - blackServer.timeMillis < BLACKLIST_TTL_MS) {
                activeEntries.add(blackServer);
            }
        }

        Iterator<Profile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            Profile profile = iterator.next();
            for (BlacklistEntry blackServer : activeEntries) {
                if (TextUtils.equals(profile.getHost(), blackServer.host) && profile.getRemotePort() == blackServer.port) {
                    iterator.remove();
                }
            }
        }
        // If every server of the group was blacklisted, that group's entries are dropped so later
        // calls can use those servers again. The unfiltered copy is then returned, so connect
        // still has a server to try.
        if (profiles.isEmpty()) {
            Iterator<BlacklistEntry> entryIterator = blacklist.iterator();
            while (entryIterator.hasNext()) {
                if (TextUtils.equals(entryIterator.next().name, groupName)) {
                    entryIterator.remove();
                }
            }
            return originProfiles;
        }
        return profiles;
    }

    /**
     * The server of the current connection, as Home saves it once connected.
     */
    public static String serverHost;
    public static int serverPort;
    public static String serverIsoCode;

    public static void saveServerInfo(String host, int port, String isoCode) {
        serverHost = host;
        serverPort = port;
        serverIsoCode = isoCode;
    }

    /**
     * Entries match by host and port only, so a repeat failure keeps the group name that was first
     * stored.
     */
    public static void addToBlacklist(String host, int port, String groupName) {
        for (BlacklistEntry blackServer : blacklist) {
            if (TextUtils.equals(host, blackServer.host) && port == blackServer.port) {
                // Failing again starts its time anew, also after an earlier entry expired.
                blackServer.timeMillis = System.currentTimeMillis();
                return;
            }
        }
        BlacklistEntry entry = new BlacklistEntry(host, port, groupName, System.currentTimeMillis());
        blacklist.add(entry);
    }
}
