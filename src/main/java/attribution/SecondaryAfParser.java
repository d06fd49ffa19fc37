/*
 * Handles AppsFlyer maps that carry a network and a campaign id. canParse gates on those two, and
 * parse maps them through FallbackAfParser.build.
 */
package attribution;

import android.text.TextUtils;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

/**
 * AppsFlyer data carrying the network and a campaign id but no ad set id.
 */
public class SecondaryAfParser {

    public static boolean canParse(Map<String, Object> data) {
        // adset_id is not looked at, so any map PrimaryAfParser accepts passes here too.
        return !TextUtils.isEmpty(FallbackAfParser.value(data, "media_source"))
                && !TextUtils.isEmpty(FallbackAfParser.value(data, "campaign_id"));
    }

    public static InstallInfoBean parse(Map<String, Object> data) {
        // The medium id is passed empty even when adset_id is present, while the ad set name is
        // still kept.
        return FallbackAfParser.build(data, FallbackAfParser.value(data, "media_source"),
                FallbackAfParser.value(data, "campaign_id"), FallbackAfParser.value(data, "campaign"),
                "", FallbackAfParser.value(data, "adset"));
    }
}
