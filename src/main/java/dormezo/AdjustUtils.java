/*
 * Helpers that pull values out of Adjust attribution strings and build an InstallInfoBean from
 * them. extractValue reads one key from a query-style string. extractParenthesized and cutBefore
 * split a "Name (id)" string into its id and name, and each falls back to its input when the
 * substring indices go out of range. buildInstallInfo applies that split to campaign, ad group and
 * creative without any network check.
 */
package dormezo;

import com.bribeza.base.installl.bean.InstallInfoBean;

public class AdjustUtils {

    /**
     * Key names shared with the parsers: FacebookReferrerParser looks up UTM_SOURCE, and
     * UTM_CONTENT is written into referrer strings.
     */
    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_CONTENT = "utm_content";

    /**
     * Returns the text after the last "name=" up to the next "&". For example,
     * "a=1&utm_source=g&b=2" gives "g", and an input without "name=" gives "". A null input throws.
     */
    public static String extractValue(String input, String paramName) {
        int index = input.lastIndexOf(paramName + "=");
        if (index < 0) {
            return "";
        }
        String[] keyValue = input.substring(index + paramName.length() + 1).split("&");
        return keyValue[0];
    }

    /**
     * Unlike AdjustInstallParser.parse, this accepts any network, and on an exception, including
     * one caused by null params, it returns an empty bean instead of null.
     */
    public static InstallInfoBean buildInstallInfo(AttributionParams params) {
        try {
            String network = params.network == null ? "" : params.network;
            String campaignData = params.campaign == null ? "" : params.campaign;
            String utmCampaign = extractParenthesized(campaignData);
            String utmCampaignName = cutBefore(campaignData, utmCampaign);

            String adgroupData = params.adgroup == null ? "" : params.adgroup;
            String utmMedium = extractParenthesized(adgroupData);
            String utmMediumName = cutBefore(adgroupData, utmMedium);

            String creative = params.creative == null ? "" : params.creative;
            String utmCreativeId = extractParenthesized(creative);
            String utmCreativeName = cutBefore(creative, utmCreativeId);
            String gaid = params.adid == null ? "" : params.adid;
            String content = params.trackerName;

            // This referrer leaves out utm_medium_name and utm_creative_name and appends
            // params.toString() rather than Gson JSON.
            String referrer = "cnl=" + network + "&utm_source=" + network +
                    "&utm_campaign=" + utmCampaign + "&utm_campaign_name=" + utmCampaignName +
                    "&utm_medium=" + utmMedium + "&utm_creative_id=" + utmCreativeId +
                    "&gaid=" + gaid + "&info_source=adjust&" + UTM_CONTENT + "=" + utmCreativeId + "&attribution=" + params.toString();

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
        return new InstallInfoBean();
    }

    /**
     * Takes the text between the last "(" and the last ")". With no parentheses substring(0, -1)
     * throws and the input comes back unchanged, so "abc" gives "abc"; a null input comes back as
     * null.
     */
    public static String extractParenthesized(String value) {
        String extractString = value;
        try {
            extractString = value.substring(value.lastIndexOf("(") + 1, value.lastIndexOf(")"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return extractString;
    }

    /**
     * Returns the text before findString minus one more character, which drops the "(" before the
     * id: "Summer (123)" with "123" gives "Summer ". When findString is at index 0 or missing, the
     * end index goes negative, substring throws, and srcValue is returned whole.
     */
    public static String cutBefore(String srcValue, String findString) {
        String result = srcValue;
        try {
            result = srcValue.substring(0, srcValue.indexOf(findString) - 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

}
