package attribution;

import android.text.TextUtils;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * Takes any non-organic AppsFlyer data the other parsers refuse. The source is the data's
 * media_source, else the stored Play utm_source, else "Af value null".
 */
public class FallbackAfParser {

    public static InstallInfoBean parse(Map<String, Object> data, String storedUtm) {
        String source = value(data, "media_source");
        if (TextUtils.isEmpty(source)) {
            source = TextUtils.isEmpty(storedUtm) ? "Af value null" : storedUtm;
        }
        return build(data, source, value(data, "campaign_id"), value(data, "campaign"),
                value(data, "adset_id"), value(data, "adset"));
    }

    static String value(Map<String, Object> data, String key) {
        Object v = data.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /**
     * Fills the bean from one AppsFlyer conversion map; the raw map goes into afReferrer as
     * "k=v&" pairs, as the Play referrer is kept.
     */
    static InstallInfoBean build(Map<String, Object> data, String source, String campaign,
                                 String campaignName, String medium, String mediumName) {
        StringBuilder raw = new StringBuilder();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            raw.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        InstallInfoBean bean = new InstallInfoBean();
        bean.setUtmSource(source);
        bean.setUtmMediaSource(value(data, "media_source"));
        bean.setCnl(source);
        bean.setUtmCampaign(campaign);
        bean.setUtmCampaignName(campaignName);
        bean.setUtmMedium(medium);
        bean.setUtmMediumName(mediumName);
        bean.setUtmCreativeId(value(data, "ad_id"));
        bean.setUtmCreativeName(value(data, "ad"));
        bean.setUtmContent(value(data, "af_channel"));
        bean.setCpiCost(value(data, "cost_cents_USD"));
        bean.setAfReferrer(raw.toString());
        bean.setInfoSource("af");
        return bean;
    }
}
