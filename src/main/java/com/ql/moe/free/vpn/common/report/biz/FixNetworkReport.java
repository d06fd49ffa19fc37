/*
 * Logs "ud_fix_network" with the details of the stored best-server profile from MMKVStore: host,
 * ISO region code, group id and remote port. It reads whatever profile is stored at call time, so
 * the values match the last server MMKVStore saved.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

public class FixNetworkReport {

    public static class FixNetworkKeys extends kaiserism.platitudinize_2.attest_2 {
        public static final String KEY_CONNECTED_SERVER = "ud_connected_server";
        public static final String KEY_CONNECTED_REGION = "ud_connected_region";
        public static final String KEY_CONNECTED_SERVER_PORT = "ud_connected_server_port";
        public static final String KEY_CONNECT_GROUP_ID = "ud_connect_group_id";
    }

    public static void report(@NonNull Context context) {
        // The profile is dereferenced without a check, so a best server must already be stored.
        Profile profile = MMKVStore.INSTANCE.getBestServer();
        Bundle bundle = new Bundle();
        bundle.putString(FixNetworkKeys.KEY_CONNECTED_SERVER, profile.getHost());
        bundle.putString(FixNetworkKeys.KEY_CONNECTED_REGION, profile.getIsoCode());
        bundle.putString(FixNetworkKeys.KEY_CONNECT_GROUP_ID, profile.getGroupId());
        bundle.putInt(FixNetworkKeys.KEY_CONNECTED_SERVER_PORT, profile.getRemotePort());
        ixvolix.AnalyticsHelper.logEvent(context, "ud_fix_network", bundle);
    }
}
