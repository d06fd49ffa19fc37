/*
 * Builds a Bundle for each VPN-related user action (grant accepted, connect, connect success or
 * failure, home entry, reward-ad request), logs most of them to Firebase under e_vpn_core_action
 * through AnalyticsHelper, and passes each to sendEvent. sendEvent adds install attribution and
 * the MCC value to that same Bundle, converts it and reports it to AppsFlyer as user_action_event.
 * Because the Firebase call comes first, the extra keys are added after it. Connect success and
 * failure take their category from the server type and best-server group held in MMKVStore.
 */
package ixvolix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.github.shadowsocks.preference.MMKVStore;
import com.telsavio.telsavio.ad.report.EventParamsConverter;
import com.bribeza.base.installl.InstallManager;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.util.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class VpnEvents {

    /**
     * Bundle keys shared by every report method.
     */
    private static final String KEY_ENTRANCE = "e_entrance";
    private static final String KEY_ACTION = "e_action";
    private static final String KEY_LABEL = "e_label";
    private static final String KEY_CATEGORY = "e_category";
    private static final String KEY_SS_IP = "ss_ip";
    public static String defaultCategory = "";

    /**
     * Values stored under e_action.
     */
    public static class Action {
        public static final String ACCEPT_GRANT = "accept_grant";
        public static final String CONNECT = "connect";
        public static final String ENTER_HOME = "enter_home";
        public static final String CONNECT_SUCCESS = "connect_success";
        public static final String CONNECT_FAIL = "connect_fail";
    }

    /**
     * Values stored under e_label, picked by the isVip flag.
     */
    public static class AccountLabel {
        public static final String NORMAL = "normal";
        public static final String VIP = "VIP";
    }

    public static class HomeAction {
        public static final String REGION_NORMAL_BTN = "region_normal_btn";
        public static final String REGION_VIP_BTN = "region_vip_btn";
        public static final String HOME_CONNECT = "home_connect";
        public static final String HOME_RELOAD = "home_reload";
    }

    /**
     * Suffixes appended by groupCategory; SMART is its fallback when the mode matches neither
     * case.
     */
    public static class CategorySuffix {
        public static final String SMART = "smart";
        public static final String SINGLE_SUFFIX = "_single";
        public static final String SMART_SUFFIX = "_smart";
    }

    /**
     * Unlike connect success and failure, the category comes from the caller rather than from
     * MMKVStore; null arguments are stored as null values in the Bundle.
     */
    public static void reportConnect(Context context, String category, boolean isVip, String ip, String entrance) {
        String en_label = AccountLabel.NORMAL;
        if (isVip) {
            en_label = AccountLabel.VIP;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTRANCE, entrance);
        bundle.putString(KEY_ACTION, Action.CONNECT);
        bundle.putString(KEY_CATEGORY, category);
        bundle.putString(KEY_LABEL, en_label);
        bundle.putString(KEY_SS_IP, ip);
        AnalyticsHelper.logEvent(context, "e_vpn_core_action", bundle);
        sendEvent(context, bundle);
    }

    public static void sendEvent(Context context, Bundle bundle) {
        // A null bundle is ignored. Otherwise the caller's bundle is modified in place, gaining
        // the install keys and ad_country.
        if (bundle == null) {
            return;
        }
        String mcc = DeviceInfoUtils.getMcc(context);
        VpnEvents.putInstallParams(bundle);
        // ad_country holds whatever DeviceInfoUtils.getMcc returns.
        bundle.putString("ad_country", mcc);
        Map<String, Object> params = new HashMap<>();
        // The whole converted bundle goes under a single callback_event_params entry.
        params.put("callback_event_params", EventParamsConverter.INSTANCE.toParams(bundle));
        // Any Throwable from AppsFlyer is printed and swallowed, so reporting failures never reach
        // the caller.
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "user_action_event", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportAcceptGrant(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, Action.ACCEPT_GRANT);
        AnalyticsHelper.logEvent(context, "e_vpn_core_action", bundle);
        sendEvent(context, bundle);
    }

    /**
     * A rewarded-ad request from the time entry.
     */
    public static void onRewardAdRequest(Context context) {
        // The action is a literal rather than an Action constant; otherwise it follows the same
        // Firebase-then-AppsFlyer path.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, "reward_ad_request");
        AnalyticsHelper.logEvent(context, "e_vpn_core_action", bundle);
        sendEvent(context, bundle);
    }

    /**
     * Goes only to AppsFlyer; no Firebase event is logged for home entry.
     */
    public static void reportEnterHome(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, Action.ENTER_HOME);
        sendEvent(context, bundle);
    }

    public static void reportConnectSuccess(Context context, boolean isVip, String ip) {
        String en_label = AccountLabel.NORMAL;
        if (isVip) {
            en_label = AccountLabel.VIP;
        }
        // The category is derived from stored state; for example, mode group-smart with group id
        // asia gives asia_smart.
        String mode = MMKVStore.INSTANCE.getSelectServerType();
        String group = MMKVStore.INSTANCE.getBestServer().getGroupId();
        String en_category = groupCategory(mode, group);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, Action.CONNECT_SUCCESS);
        bundle.putString(KEY_CATEGORY, en_category);
        bundle.putString(KEY_LABEL, en_label);
        bundle.putString(KEY_SS_IP, ip);
        AnalyticsHelper.logEvent(context, "e_vpn_core_action", bundle);
        sendEvent(context, bundle);
    }

    /**
     * Identical to reportConnectSuccess except for the action value; keep the two in step when
     * changing category or label logic.
     */
    public static void reportConnectFail(Context context, boolean isVip, String ip) {
        String en_label = AccountLabel.NORMAL;
        if (isVip) {
            en_label = AccountLabel.VIP;
        }
        String mode = MMKVStore.INSTANCE.getSelectServerType();
        String group = MMKVStore.INSTANCE.getBestServer().getGroupId();
        String en_category = groupCategory(mode, group);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, Action.CONNECT_FAIL);
        bundle.putString(KEY_CATEGORY, en_category);
        bundle.putString(KEY_LABEL, en_label);
        bundle.putString(KEY_SS_IP, ip);
        AnalyticsHelper.logEvent(context, "e_vpn_core_action", bundle);
        sendEvent(context, bundle);

    }

    /**
     * Example: (single-server, eu) gives eu_single; any other mode, such as auto, gives smart and
     * ignores group. A null group is concatenated as the text null, giving for example null_smart,
     * while a null mode throws NullPointerException from the string switch.
     */
    public static String groupCategory(String mode, String group) {
        String category;
        switch (mode) {
            case "group-smart":
                category = group + CategorySuffix.SMART_SUFFIX;
                break;
            case "single-server":
                category = group + CategorySuffix.SINGLE_SUFFIX;
                break;
            default:
                category = CategorySuffix.SMART;
                break;
        }
        return category;
    }

    /**
     * user_utm_source is always written, even if null; the campaign, media and creative keys are
     * added only when cached install info exists and has a non-empty UTM source.
     */
    private static void putInstallParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String utmSource = InstallManager.getUtmSource();
        bundle.putString("user_utm_source", utmSource);
        InstallInfoBean installInfoBean = InstallManager.getCachedInfo();
        if (installInfoBean != null && !TextUtils.isEmpty(installInfoBean.getUtmSource())) {
            bundle.putString("user_utm_campaign", installInfoBean.getUtmCampaign());
            bundle.putString("user_utm_campaign_name", installInfoBean.getUtmCampaignName());
            bundle.putString("user_media_source", installInfoBean.getUtmMediaSource());
            bundle.putString("user_utm_medium", installInfoBean.getUtmMedium());
            bundle.putString("user_utm_medium_name", installInfoBean.getUtmMediumName());
            bundle.putString("user_utm_creative_id", installInfoBean.getUtmCreativeId());
            bundle.putString("user_utm_creative_name", installInfoBean.getUtmCreativeName());
        }
    }

}
