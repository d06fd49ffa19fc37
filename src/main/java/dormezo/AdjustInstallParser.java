/*
 * Turns Adjust attribution data into an InstallInfoBean, but only for Google networks; any other
 * network yields null. Campaign, ad group and creative strings are each split with AdjustUtils
 * helpers into an id, taken from the last parentheses, and a name, taken from the text before
 * them. The same values are joined into a query-style referrer string that ends with the whole
 * params object as Gson JSON. That string is stored as both the referrer URL and the Adjust
 * referrer.
 */
package dormezo;

import com.google.gson.Gson;
import com.bribeza.base.installl.bean.InstallInfoBean;

public class AdjustInstallParser {


    /**
     * Returns null for non-Google or null params, and also when any step throws; no exception
     * reaches the caller.
     */
    public static InstallInfoBean parse(AttributionParams params) {
        if (!isGoogleNetwork(params)) {
            return null;//因为当前只处理gp的渠道
        }
        try {
            String network = params.network == null ? "" : params.network;
            String campaignData = params.campaign == null ? "" : params.campaign;
            // For a campaign of "Summer (123)" the id is "123" and the name "Summer " with its
            // trailing space; a value without parentheses is used whole for both.
            String utmCampaign = AdjustUtils.extractParenthesized(campaignData);
            String utmCampaignName = AdjustUtils.cutBefore(campaignData, utmCampaign);

            String adgroupData = params.adgroup == null ? "" : params.adgroup;
            String utmMedium = AdjustUtils.extractParenthesized(adgroupData);
            String utmMediumName = AdjustUtils.cutBefore(adgroupData, utmMedium);

            String creative = params.creative == null ? "" : params.creative;
            String utmCreativeId = AdjustUtils.extractParenthesized(creative);
            String utmCreativeName = AdjustUtils.cutBefore(creative, utmCreativeId);
            String gaid = params.adid == null ? "" : params.adid;
            // trackerName is kept as is, possibly null, and becomes the bean's utmContent, while
            // the referrer's utm_content carries the creative id instead.
            String content = params.trackerName;

            String referrer = "cnl=" + network + "&utm_source=" + network +
                    "&utm_campaign=" + utmCampaign + "&utm_campaign_name=" + utmCampaignName +
                    "&utm_medium=" + utmMedium + "&utm_medium_name=" + utmMediumName + "&utm_creative_id=" + utmCreativeId +
                    "&utm_creative_name=" + utmCreativeName + "&gaid=" + gaid + "&info_source=adjust&"
                    + AdjustUtils.UTM_CONTENT + "=" + utmCreativeId + "&attribution=" + new Gson().toJson(params);

            InstallInfoBean infoBean = new InstallInfoBean();
            infoBean.setUtmSource(network);
            infoBean.setUtmMediaSource(network);
            infoBean.setUtmCampaign(utmCampaign);
            infoBean.setUtmCampaignName(utmCampaignName);
            infoBean.setUtmMedium(utmMedium);
            infoBean.setUtmMediumName(utmMediumName);
            infoBean.setReferrerUrl(referrer);
            infoBean.setAdjustReferrer(referrer);
            infoBean.setUtmContent(content);
            infoBean.setInfoSource("adjust");
            infoBean.setCnl(network);
            infoBean.setUtmCreativeId(utmCreativeId);
            infoBean.setUtmCreativeName(utmCreativeName);
            return infoBean;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 目前仅关注google的。
     */
    public static boolean isGoogleNetwork(AttributionParams attributionParams) {
        if (attributionParams == null) {
            return false;
        }
        String network = (attributionParams.network == null ? "" : attributionParams.network).toLowerCase();
        // Matching is by substring on the lower-cased name, so "Google Ads" or any name containing
        // "adwords" or "uac" passes; a null network counts as empty and fails.
        return network.toLowerCase().contains("google") || network.contains("adwords") || network.contains("uac");
    }

}
