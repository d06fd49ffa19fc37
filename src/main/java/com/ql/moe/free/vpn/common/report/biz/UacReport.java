/*
 * Fixed analytics events, each sent by its own method with an empty bundle through
 * ixvolix.AnalyticsHelper.logEvent. Every event name begins "ud_uac_" and names the user step:
 * unlocking VIP servers, an ad being shown, ad clicks by format, opening regions, getting VIP or
 * normal time, and connecting the VPN. No method checks for repeats, so each call logs one event.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class UacReport {
    public static void reportUnlockedVipServers(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_unlocked_vip_servers", bundle);
    }

    public static void reportAdShow(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_ad_show", bundle);
    }

    /**
     * The three ad-click methods differ only by ad format in the event name: interstitial, native
     * or reward video. Each click is logged on its own and there is no combined click event.
     */
    public static void reportAdClickInterstitial(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_ad_click_interstitial", bundle);
    }

    public static void reportAdClickNative(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_ad_click_native", bundle);
    }

    public static void reportAdClickRewardVideo(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_ad_click_reward_video", bundle);
    }

    public static void reportClickRegions(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_click_regions", bundle);
    }

    public static void reportGetVipTime(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_get_vip_time", bundle);
    }

    public static void reportConnectVpn(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_connect_vpn", bundle);
    }

    /**
     * The normal-time event is separate from "ud_uac_get_vip_time", so the two kinds of time are
     * counted apart.
     */
    public static void reportGetNormalTime(@NonNull Context context) {
        Bundle bundle = new Bundle();
        ixvolix.AnalyticsHelper.logEvent(context, "ud_uac_get_normal_time", bundle);
    }

}
