/*
 * Recognises the most complete AppsFlyer conversion maps. canParse checks that the network,
 * campaign id and ad set id are all present, and parse then passes those ids with their names to
 * FallbackAfParser.build, which fills the install bean.
 */
package attribution;

import android.text.TextUtils;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer data carrying the network with both campaign and ad set ids.
 */
public class PrimaryAfParser {

    public static boolean canParse(Map<String, Object> data) {
        // Values are read through FallbackAfParser.value, so a missing key or a null value reads
        // as empty and fails the check.
        return !TextUtils.isEmpty(FallbackAfParser.value(data, "media_source"))
                && !TextUtils.isEmpty(FallbackAfParser.value(data, "campaign_id"))
                && !TextUtils.isEmpty(FallbackAfParser.value(data, "adset_id"));
    }

    public static InstallInfoBean parse(Map<String, Object> data) {
        // The media source becomes both utm source and cnl in build; e.g. {media_source=x,
        // campaign_id=5, adset_id=9} gives campaign 5 and medium 9.
        return FallbackAfParser.build(data, FallbackAfParser.value(data, "media_source"),
                FallbackAfParser.value(data, "campaign_id"), FallbackAfParser.value(data, "campaign"),
                FallbackAfParser.value(data, "adset_id"), FallbackAfParser.value(data, "adset"));
    }
}
