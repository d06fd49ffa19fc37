/*
 * Recovers campaign and ad set ids from AppsFlyer names written as Name(id) when the id fields are
 * absent. canParse checks the campaign's shape, and parse splits names and ids with AdjustUtils
 * before filling the bean through FallbackAfParser.build.
 */
package attribution;

import android.text.TextUtils;

import com.bribeza.base.installl.bean.InstallInfoBean;

import java.util.Map;

import dormezo.AdjustUtils;

/**
 * AppsFlyer data with no ids, whose campaign is written "Name(id)": the id is cut out as the
 * Adjust parsers do.
 */
public class TertiaryAfParser {

    public static boolean canParse(Map<String, Object> data) {
        String campaign = FallbackAfParser.value(data, "campaign");
        // The last ')' must come after the last '(': "Spring(123)" passes, "Spring)(" does not.
        // Only the campaign is checked, not the ad set.
        return !TextUtils.isEmpty(FallbackAfParser.value(data, "media_source"))
                && campaign.lastIndexOf('(') >= 0 && campaign.lastIndexOf(')') > campaign.lastIndexOf('(');
    }

    public static InstallInfoBean parse(Map<String, Object> data) {
        String campaign = FallbackAfParser.value(data, "campaign");
        String id = AdjustUtils.extractParenthesized(campaign);
        String adset = FallbackAfParser.value(data, "adset");
        // The ad set is split the same way as the campaign, though canParse never checked its
        // shape.
        String adsetId = AdjustUtils.extractParenthesized(adset);
        // Each extracted id fills an id field and is also given to cutBefore, together with the
        // full text, to produce the name field.
        return FallbackAfParser.build(data, FallbackAfParser.value(data, "media_source"),
                id, AdjustUtils.cutBefore(campaign, id),
                adsetId, AdjustUtils.cutBefore(adset, adsetId));
    }
}
