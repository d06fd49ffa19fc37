/*
 * Runs the startup sequence on a hot or cold launch and mirrors the stored VPN state into shared
 * status. Both launch paths record launch counts and the session, start session tracking, sync the
 * connection state, then prepare auth and context, cache and app holder. After that they enter an
 * ad scene and refresh server and cloud config. The two paths differ only in the ad scene key and
 * in whether ContextUtils.prepare runs before or after the auth refresh. clientIp and
 * clientCountry are shared static state, forwarded on sync. They are null until something assigns
 * them.
 */
package launch;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;
import com.telsavio.handler.handler.AdSceneHandler;
import com.bribeza.base.auth.AuthManager;
import com.bribeza.base.util.ContextUtils;

public class LaunchHelper {
    /**
     * Static and mutable, so whatever value was last assigned is passed to ConnectionInfoHelper on
     * every sync.
     */
    public static String clientIp;

    public static String clientCountry;

    public static void onHotLaunch(Activity activity) {
        // Uses the application context, so the calls below do not hold on to the activity.
        Context context = activity.getApplicationContext();
        com.bribeza.base.install.LaunchTracker.incrementLaunchCount();
        com.bribeza.base.install.LaunchTracker.recordSession(BuildConfig.VERSION_CODE);
        com.bribeza.base.install.LaunchTracker.handleFirstLaunch(context);
        startup.SessionTracker.INSTANCE.start();

        syncConnectionState();

        // Runs before the auth refresh here, while onColdLaunch uses the reverse order.
        ContextUtils.prepare(context, null);
        AuthManager.Companion.getInstance().refresh();

        com.bribeza.cache.storage.YoloCache.getInstance(context);
        com.bribeza.base.app.AppHolder.INSTANCE.init(activity.getApplication());

        // The hot path uses the scene key ad_scenes_hot_enter; onColdLaunch uses
        // ad_scenes_cold_enter.
        AdSceneHandler.enterScene(context, "ad_scenes_hot_enter");

        com.ql.moe.free.vpn.common.cloud.ServerConfigManager.loadServerResponse(context, true, null);
        com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().refreshConfig(context);
        // The in-app review info Home reads (from the store once fetched).
        com.bribeza.base.install.AppReviewHelper.INSTANCE.prepare();
    }

    /**
     * True when the stored connect count is 0 or 1, including when the key is absent and the
     * default 0 is used. For example, a count of 2 gives false.
     */
    public static boolean shouldUploadUserInfo() {
        boolean shouldUploadUserInfo = false;
        long connectCount =
            com.bribeza.cache.storage.YoloCache.getInt("sp_key_app_user_connect_count", 0);
        if (connectCount <= 1) {
            shouldUploadUserInfo = true;
        }
        return shouldUploadUserInfo;
    }

    /**
     * Same sequence as onHotLaunch, except the auth refresh comes before ContextUtils.prepare and
     * a different ad scene key is used.
     */
    public static void onColdLaunch(@NonNull Activity activity) {
        Context context = activity.getApplicationContext();
        com.bribeza.base.install.LaunchTracker.incrementLaunchCount();
        com.bribeza.base.install.LaunchTracker.recordSession(BuildConfig.VERSION_CODE);
        com.bribeza.base.install.LaunchTracker.handleFirstLaunch(context);
        startup.SessionTracker.INSTANCE.start();

        syncConnectionState();

        AuthManager.Companion.getInstance().refresh();
        ContextUtils.prepare(context, null);

        com.bribeza.cache.storage.YoloCache.getInstance(context);
        com.bribeza.base.app.AppHolder.INSTANCE.init(activity.getApplication());

        AdSceneHandler.enterScene(context, "ad_scenes_cold_enter");

        com.ql.moe.free.vpn.common.cloud.ServerConfigManager.loadServerResponse(context, true, null);
        com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().refreshConfig(context);
        // The in-app review info Home reads (from the store once fetched).
        com.bribeza.base.install.AppReviewHelper.INSTANCE.prepare();
    }

    /**
     * Reads the stored best server and the stored VPN state. When connected, it publishes the
     * country code and connection details; otherwise it only clears the connected flag.
     */
    public static void syncConnectionState() {
        Profile config = MMKVStore.INSTANCE.getBestServer();
        BaseService.State serviceState = MMKVStore.INSTANCE.getVpnState();
        // config is dereferenced only in this branch, so a Connected state needs a stored best
        // server.
        if (serviceState == BaseService.State.Connected) {
            vpnstate.VpnStatus.setConnected(true);
            vpnstate.VpnStatus.setCountryCode(config.getIsoCode());
            // Port and weight are converted to strings before being passed on. The upload flag
            // comes from shouldUploadUserInfo on each call.
            com.telsavio.telsavio.helper.ConnectionInfoHelper.update(config.getHost(),
                config.getIsoCode(),
                String.valueOf(config.getRemotePort()),
                String.valueOf(config.getWeight()),
                config.getCity(),
                config.getIsp(),
                clientIp, clientCountry,
                config.getAppConnLimit(),
                shouldUploadUserInfo(), true);
        } else {
            vpnstate.VpnStatus.setConnected(false);
        }
    }
}
