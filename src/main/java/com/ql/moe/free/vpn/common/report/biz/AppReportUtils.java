/*
 * Collects app-level analytics reports: VPN disconnects, install-link request steps, app opens and
 * a one-time 24-hour retention event. Each method fills a Bundle and passes it to
 * ixvolix.AnalyticsHelper.logEvent. The five install-link methods differ only in the "action"
 * number and "platform" string they send, and they report only on the first launch. Retention uses
 * two values persisted in YoloCache, the first-open timestamp and a reported flag, so it needs
 * repeated calls across launches to fire, and fires once.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bribeza.base.install.LaunchTracker;
import com.bribeza.base.installl.InstallManager;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.util.Logger;
import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.common.tool.TimeUtils;

public class AppReportUtils {

    private static final String TAG = "AppReportUtils";

    /**
     * Bundle keys for the open and disconnect events.
     */
    public static class OpenKeys extends kaiserism.platitudinize_2.attest_2 {
        public static final String KEY_OPEN_DAY_INDEX = "ud_open_day_index";
        public static final String KEY_OPEN_USER_CNL = "ud_open_user_cnl";
        public static final String KEY_VPN_DISCONNECT = "ud_vpn_disconnect";
    }

    /**
     * Bundle keys for install attribution fields, all with the "ud_" prefix.
     */
    public static class UtmKeys extends kaiserism.platitudinize_2.attest_2 {
        public static final String KEY_UTM_IS_FIRST_INSTALL = "ud_utm_is_first_install"; // 是否首次安装
        public static final String KEY_UTM_SOURCE = "ud_utm_source";
        public static final String KEY_UTM_MEDIUM = "ud_utm_medium";
        public static final String KEY_UTM_CAMPAIGN = "ud_utm_campaign";
        public static final String KEY_UTM_CONTENT = "ud_utm_content";
        public static final String KEY_UTM_CAMPAIGN_NAME = "ud_utm_campaign_name";
        public static final String KEY_UTM_COUNTRY = "ud_utm_country";
        public static final String KEY_UTM_CREATIVE_ID = "ud_utm_creative_id";
        public static final String KEY_UTM_INFO_SOURCE = "ud_utm_info_source"; // 数据来源
        public static final String KEY_CNL = "ud_cnl";
    }

    /**
     * 当vpn断开时上报日志
     */

    public static void reportVpnDisconnect(@NonNull Context context, String info) {
        Bundle bundle = new Bundle();
        bundle.putString(OpenKeys.KEY_VPN_DISCONNECT, info);
        ixvolix.AnalyticsHelper.logEvent(context, "ud_disconnect_vpn", bundle);
    }

    /**
     * 上报请求安装链接，action 1，平台 adjust
     */
    public static void requestInstallUrlAction1Adjust(@NonNull Context context) {
        // Reports only when LaunchTracker says this is the first launch. Later launches send
        // nothing, so each action is counted once per install.
        if (!LaunchTracker.isFirstLaunch()) {
            return;
        }
        Bundle bundle = new Bundle();
        // All five install-link methods share the event name "ud_install_request_install_url".
        // Only this "action" value and the "platform" value tell them apart.
        bundle.putInt("action", 1);
        bundle.putString("platform", "adjust");
        ixvolix.AnalyticsHelper.logEvent(context, "ud_install_request_install_url", bundle);
    }

    /**
     * 上报请求安装链接，action 1，所有平台
     */
    public static void requestInstallUrlAction1All(@NonNull Context context) {
        // Same first-launch guard as the other install-link methods.
        if (!LaunchTracker.isFirstLaunch()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        bundle.putString("platform", "all");
        ixvolix.AnalyticsHelper.logEvent(context, "ud_install_request_install_url", bundle);
    }

    /**
     * 上报请求安装链接，action 2，所有平台
     */
    public static void requestInstallUrlAction2All(@NonNull Context context) {
        // Same first-launch guard. The bundle has action 2 and platform "all".
        if (!LaunchTracker.isFirstLaunch()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 2);
        bundle.putString("platform", "all");
        ixvolix.AnalyticsHelper.logEvent(context, "ud_install_request_install_url", bundle);
    }

    /**
     * 上报请求安装链接，action 2，平台 adjust
     */
    public static void requestInstallUrlAction2Adjust(@NonNull Context context) {
        // Same first-launch guard. The bundle has action 2 and platform "adjust".
        if (!LaunchTracker.isFirstLaunch()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 2);
        bundle.putString("platform", "adjust");
        ixvolix.AnalyticsHelper.logEvent(context, "ud_install_request_install_url", bundle);
    }

    /**
     * 上报请求安装链接，action 3，平台 adjust
     */
    public static void requestInstallUrlAction3Adjust(@NonNull Context context) {
        // Same first-launch guard. Action 3 is sent only with platform "adjust" in this class.
        if (!LaunchTracker.isFirstLaunch()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 3);
        bundle.putString("platform", "adjust");
        ixvolix.AnalyticsHelper.logEvent(context, "ud_install_request_install_url", bundle);
    }

    /**
     * 打开APP的统计
     */
    public static void reportOpen(@NonNull Context context, int openTimeIndex) {
        Logger.d(TAG, "open");
        Bundle bundle = new Bundle();
        // openTimeIndex is passed through unchanged. This method neither computes nor checks it.
        bundle.putInt(OpenKeys.KEY_OPEN_DAY_INDEX, openTimeIndex);
        // The channel is added only when cached install info exists. Without it the event carries
        // just the day index.
        InstallInfoBean installInfoBean = InstallManager.getCachedInfo();
        if (installInfoBean != null) {
            String cnl = installInfoBean.getCnl();
            bundle.putString(OpenKeys.KEY_OPEN_USER_CNL, cnl);
        }
        ixvolix.AnalyticsHelper.logEvent(context, "ud_open", bundle);
    }

    /**
     * The event needs at least two calls: the first stores the timestamp, and a later one at least
     * a day on sends the event and sets the flag. After that every call returns at the first
     * check.
     */
    public static void reportRetention(Context context) {
        // 已经上报过则不再上报
        boolean isHasReported = YoloCache.getBoolean(com.bribeza.cache.storage.StorageKeys.SP_KEY_HOME_DID_REPORT_24H_RETENTION, false);
        if (isHasReported) {
            return;
        }
        // A stored value of 0 means no first-open time has been recorded yet.
        long firstOpenTime = YoloCache.getLong(com.bribeza.cache.storage.StorageKeys.SP_KEY_HOME_FIRST_OPEN_TS, 0L);
        if (firstOpenTime == 0L) {
            // 第一次
            YoloCache.put(com.bribeza.cache.storage.StorageKeys.SP_KEY_HOME_FIRST_OPEN_TS, System.currentTimeMillis());
            // Returning here means the very first call never reports, even if a day has already
            // passed.
            return;
        }
        long currentTime = System.currentTimeMillis();
        // MILLIS_PER_DAY is 86,400,000 ms. For example, with the first open at t=0, a call at 23h
        // sends nothing and a call at 25h sends the event. If the clock moves backwards, the
        // difference is negative and nothing is sent.
        if (currentTime - firstOpenTime >= TimeUtils.MILLIS_PER_DAY) {
            Bundle bundle = new Bundle();
            // The flag is written only after logEvent, so it is set only when the day threshold
            // was met.
            ixvolix.AnalyticsHelper.logEvent(context, "ud_24h_retention", bundle);
            // 统计过了 打个标记
            YoloCache.put(com.bribeza.cache.storage.StorageKeys.SP_KEY_HOME_DID_REPORT_24H_RETENTION, Boolean.TRUE);
        }
    }
}
