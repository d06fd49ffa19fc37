/*
 * Turns Facebook install referrer data carried in Adjust attribution into an InstallInfoBean.
 * isFacebookSource gates parse, but parse also needs a non-empty fbInstallReferrer, which it
 * URL-decodes and reads as JSON. Facebook's campaign group, campaign and ad group ids and names
 * become the bean's campaign, medium and creative fields. A missing referrer, an empty campaign
 * group id or any failure yields null.
 */
package dormezo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bribeza.base.installl.bean.InstallInfoBean;

import java.net.URLDecoder;

import org.json.JSONObject;

public class FacebookReferrerParser {

    /**
     * referrerString is read only by isFacebookSource, and not at all when params already carry
     * fbInstallReferrer.
     */
    public static InstallInfoBean parse(Context context, AttributionParams params, String referrerString) {
        if (!isFacebookSource(params, referrerString)) {
            return null;
        }

        try {
            String fbReferrer = params.fbInstallReferrer;
            if (TextUtils.isEmpty(fbReferrer)) return null;

            String target = decodeUrl(fbReferrer);
            String utmSource = "Facebook";
            JSONObject fbReferrerDetail = new JSONObject(target);

            // optString returns "" for missing keys, so absent fields become empty strings instead
            // of failing.
            String utmCampaignId = fbReferrerDetail.optString("fb_install_referrer_campaign_group_id");
            String utmCampaignName = fbReferrerDetail.optString("fb_install_referrer_campaign_group_name");
            String utmMediumId = fbReferrerDetail.optString("fb_install_referrer_campaign_id");
            String utmMediumName = fbReferrerDetail.optString("fb_install_referrer_campaign_name");
            String utmCreativeId = fbReferrerDetail.optString("fb_install_referrer_adgroup_id");
            String utmCreativeName = fbReferrerDetail.optString("fb_install_referrer_adgroup_name");

            String utmContent = utmCreativeName;
            String network = params.network == null ? "" : params.network;

            // Here the referrer fields hold the params object as Gson JSON, not a query string as
            // in the Adjust path.
            String utmReferrer = new Gson().toJson(params);

            InstallInfoBean infoBean = new InstallInfoBean();
            infoBean.setCnl("Facebook");
            infoBean.setUtmSource(utmSource);
            infoBean.setUtmMediaSource(network);
            infoBean.setUtmCampaign(utmCampaignId);
            infoBean.setUtmCampaignName(utmCampaignName);
            infoBean.setUtmMedium(utmMediumId);
            infoBean.setUtmMediumName(utmMediumName);
            infoBean.setUtmContent(utmContent);
            infoBean.setInfoSource("adjust");
            infoBean.setReferrerUrl(utmReferrer);
            infoBean.setAdjustReferrer(utmReferrer);
            infoBean.setAdjustFbReferrer(params.fbInstallReferrer);
            infoBean.setUtmCreativeId(utmCreativeId);
            infoBean.setUtmCreativeName(utmCreativeName);

            // A referrer without fb_install_referrer_campaign_group_id is treated as unusable and
            // gives null.
            if(TextUtils.isEmpty(infoBean.getUtmCampaign())){
                return null;
            }
            return infoBean;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * URL-decodes as UTF-8, so "%7B%22a%22%3A1%7D" becomes {"a":1}; on failure it returns "",
     * which makes the JSONObject constructor in parse throw and parse return null.
     */
    private static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Checks in order: a non-empty fbInstallReferrer, then a utm_source in referrerString
     * containing one of the lower-case markers, then a network equal to "unattributed" ignoring
     * case. Markers match case-sensitively as substrings, so "fb_ads" passes. referrerString must
     * be non-null once the second check is reached, because extractValue throws on null.
     */
    public static boolean isFacebookSource(AttributionParams attributionParams, String referrerString) {
        if (attributionParams == null) {
            return false;
        }
        if (!TextUtils.isEmpty(attributionParams.fbInstallReferrer)) {
            return true;
        }

        final String utmSource = AdjustUtils.extractValue(referrerString, AdjustUtils.UTM_SOURCE);
        boolean isFb = utmSource.contains("facebook")
                || utmSource.contains("fb")
                || utmSource.contains("face")
                || utmSource.contains("instagram")
                || utmSource.contains("audience")
                || utmSource.contains("messenger");
        if (isFb) {
            return true;
        }

        String network = (attributionParams.network == null ? "" : attributionParams.network).toLowerCase();
        return network.equals("unattributed");
    }
}
