package com.ql.moe.free.vpn.common.appproxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bribeza.base.util.ThreadUtils;
import com.bribeza.cache.storage.YoloCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The per-app proxy settings: global mode (every app uses the VPN) or custom mode, where the
 * stored apps bypass the VPN and all others use it. The profile takes the stored list as its
 * individual apps with bypass on.
 */
public class AppProxyManager {
    public static final String KEY_GLOBAL_MODE = "sp_key_app_proxy_global_mode";
    public static final String KEY_BYPASS_APPS = "sp_key_app_proxy_bypass_apps";
    /**
     * First line of an exported config: the profile's bypass flag for the listed apps.
     */
    private static final String CONFIG_HEADER = "true";

    /**
     * Apps using the VPN and all listed apps, as of the last query or change.
     */
    public static volatile int selectedCount;
    public static volatile int totalCount;

    public interface ConfigCallback {
        void onSuccess();

        void onFailure();
    }

    public interface AppsCallback {
        /**
         * Both lists are null when the apps could not be read.
         */
        void onResult(List<ApplicationInfo> accepted, List<ApplicationInfo> declined);
    }

    public static boolean isGlobalMode() {
        return YoloCache.getBoolean(KEY_GLOBAL_MODE, true);
    }

    /**
     * The packages that bypass the VPN in custom mode, one a line; "" when there are none.
     */
    public static String getPackageNames(Context context) {
        return YoloCache.getString(KEY_BYPASS_APPS, "");
    }

    static Set<String> getBypassed() {
        Set<String> packages = new LinkedHashSet<>();
        for (String line : getPackageNames(null).split("\n")) {
            if (!line.trim().isEmpty()) {
                packages.add(line.trim());
            }
        }
        return packages;
    }

    static void saveBypassed(Collection<String> packages) {
        YoloCache.put(KEY_BYPASS_APPS, TextUtils.join("\n", packages));
    }

    /**
     * Reads the apps off the main thread and splits them into those using the VPN (accepted) and
     * those bypassing it (declined); the callback runs on that thread.
     */
    public static void queryApps(Context context, AppsCallback callback) {
        ThreadUtils.getExecutor().execute(() -> {
            List<ApplicationInfo> accepted = new ArrayList<>();
            List<ApplicationInfo> declined = new ArrayList<>();
            try {
                Set<String> bypassed = getBypassed();
                for (ApplicationInfo app : ProxyAppCache.getApps(context)) {
                    (bypassed.contains(app.packageName) ? declined : accepted).add(app);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                callback.onResult(null, null);
                return;
            }
            selectedCount = accepted.size();
            totalCount = accepted.size() + declined.size();
            callback.onResult(accepted, declined);
        });
    }

    /**
     * The header line, then one bypassing package a line.
     */
    public static String exportConfig(Context context) {
        return CONFIG_HEADER + "\n" + getPackageNames(context);
    }

    /**
     * Takes a config that exportConfig wrote; any other text fails and changes nothing. The
     * callback runs off the main thread.
     */
    public static void importConfig(Context context, String config, ConfigCallback callback) {
        ThreadUtils.getExecutor().execute(() -> {
            String[] lines = config == null ? new String[0] : config.trim().split("\\s*\n\\s*");
            if (lines.length == 0 || !CONFIG_HEADER.equals(lines[0])) {
                callback.onFailure();
                return;
            }
            List<String> packages = new ArrayList<>();
            for (int i = 1; i < lines.length; i++) {
                packages.add(lines[i]);
            }
            saveBypassed(packages);
            callback.onSuccess();
        });
    }
}
