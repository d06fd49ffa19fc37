package tracking;

import android.content.Context;
import android.os.Bundle;

import ixvolix.AnalyticsHelper;
import ixvolix.VpnEvents;

/**
 * Reports the server Home is connected to (or that the engine stopped on): its host and whether
 * it is a VIP server.
 */
public final class ConnectTracker {
    private ConnectTracker() {
    }

    public static void reportServer(Context context, boolean isVip, String host) {
        Bundle bundle = new Bundle();
        bundle.putString("e_label", isVip ? VpnEvents.AccountLabel.VIP : VpnEvents.AccountLabel.NORMAL);
        bundle.putString("ss_ip", host);
        AnalyticsHelper.logEvent(context, "ud_connect_server", bundle);
    }
}
