/*
 * Builds and persists the user's server group choice. Groups are built from ServerConfigManager's
 * current list, either as an auto group of all servers or as a smart group of one region's normal
 * or VIP servers. resolveServerGroup reconciles the stored choice with that list and saves the
 * result, so a stored group that no longer matches falls back to auto.
 */
package com.ql.moe.free.vpn.common.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.shadowsocks.database.Profile;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.bribeza.base.app.AppHolder;
import com.bribeza.cache.storage.YoloCache;

import res.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ServerGroupHelper {

    @NotNull
    public static ServerGroup createAutoGroup(List<ServerGroup> serverGroups) {
        ServerGroup autoGroup = new ServerGroup();
        autoGroup.isoCode = "AUTO";
        autoGroup.groupId = "auto";
        autoGroup.description = AppHolder.INSTANCE.getApplication().getString(R.string.regions_smart_connect_fastest_server_str);
        autoGroup.type = ServerGroup.SmartType.ALL;

        ArrayList<Profile> autoProfiles = new ArrayList<>();
        // Servers and tags of every group are merged in list order; an empty list gives an auto
        // group with no servers.
        for (ServerGroup serverGroup : serverGroups) {
            autoProfiles.addAll(serverGroup.servers);
            autoGroup.addTags(serverGroup.getTags());
        }

        autoGroup.servers = autoProfiles;
        return autoGroup;
    }

    // Group types: 0 = single server, 1 = smart group of a region, 2 = auto (all regions)
    @NonNull
    public static ServerGroup resolveServerGroup() {
        ServerGroup serverGroup = loadSelectedGroup();
        ServerResponse response = ServerConfigManager.getServerResponse();

        // No stored choice, or one that could not be read, starts on auto.
        if (serverGroup == null) {
            serverGroup = createAutoGroup(response.serverGroups);
            return saveAndReturn(serverGroup);
        }

        for (ServerGroup group : response.serverGroups) {
            // A single server is kept as stored, without re-saving, if its server is still in any
            // group, matched by Profile equality.
            if (serverGroup.type == ServerGroup.SmartType.SINGLE && serverGroup.servers.size() > 0 && group.servers.contains(serverGroup.servers.get(0))) {
                return serverGroup;
            } else if (serverGroup.type == ServerGroup.SmartType.GROUP && serverGroup.servers.size() > 0 && TextUtils.equals(serverGroup.groupId, group.groupId)) {
                // A smart group is rebuilt from the current region with the same groupId. VIP
                // servers are chosen if its first stored server is VIP, so its server list follows
                // the latest config.
                serverGroup = createSmartGroup(group, serverGroup.servers.get(0).isVip());
                return saveAndReturn(serverGroup);
            } else if (serverGroup.type == ServerGroup.SmartType.ALL) {
                serverGroup = createAutoGroup(response.serverGroups);
                return saveAndReturn(serverGroup);
            }
        }

        // Reached when no group matches or the list has no groups.
        serverGroup = createAutoGroup(response.serverGroups);
        return saveAndReturn(serverGroup);
    }

    public static void saveSelectedGroup(ServerGroup group) {
        YoloCache.put("sp_key_app_last_select_server_group", group);
    }

    private static ServerGroup saveAndReturn(ServerGroup serverGroup) {
        saveSelectedGroup(serverGroup);
        return serverGroup;
    }

    @Nullable
    private static ServerGroup loadSelectedGroup() {
        ServerGroup result;
        try {
            // Read or type errors are treated like having no stored choice.
            result = YoloCache.get("sp_key_app_last_select_server_group", null, ServerGroup.class);
            return result;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @NotNull
    public static ServerGroup createSmartGroup(ServerGroup group, boolean isVip) {
        ServerGroup smartGroup = new ServerGroup();
        smartGroup.isoCode = group.isoCode;
        smartGroup.groupId = group.groupId;
        smartGroup.description = group.description + " - " + AppHolder.INSTANCE.getApplication().getString(R.string.regions_group_smart_connect_str);
        smartGroup.type = ServerGroup.SmartType.GROUP;
        smartGroup.addTags(group.getTags());

        // Falls back to normal servers when the requested set is empty, for example a region with
        // no VIP servers.
        smartGroup.servers = isVip ? group.getVipServers() : group.getNormalServers();

        if (smartGroup.servers.size() == 0) {
            smartGroup.servers = group.getNormalServers();
        }

        return smartGroup;
    }
}
