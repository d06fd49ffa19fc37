/*
 * Caps how often full-screen ads are shown and clicked, keeping every counter in YoloCache
 * entries. The daily show count is reset when it is read on a new day, and recordShow raises it.
 * recordClick tracks bursts of clicks per ad tag, and isClickOverLimit turns those bursts into a
 * block once a tag reaches ten. The remaining methods forward show results to FullScreenAdState
 * and SDK readiness from SdkStatus.
 */
package com.telsavio.handler.handler;

import com.telsavio.handler.hotsplash.FullScreenAdState;
import com.bribeza.cache.storage.YoloCache;
import com.telsavio.telsavio.util.DateUtil;

import dowdily.AdShowListener;

/**
 * 广告展示/点击限制帮助类
 */
public class AdLimitHelper {
    public static boolean cacheEnabled = true;
    public static boolean preloadEnabled = true;

    /**
     * 点击限制是否开启
     */
    public static boolean clickLimitEnabled = false;
    /**
     * 最大展示数
     */
    public static final int maxShowCount = 50;
    /**
     * 最小展示间隔
     */
    public static final long MIN_SHOW_INTERVAL_MS = 5 * 1000;

    /**
     * 一天的毫秒数
     */
    public static final long ONE_DAY_MS = 24 * 3600 * 1000;

    // 点击次数key
    public static final String CLICK_COUNT_KEY = "sp_key_common_ad_cache_click_count";
    // 防误点时间戳
    public static final String FAST_CLICK_TS_KEY = "sp_key_common_ad_cache_fast_click_ts";
    /**
     * Holds the same string as FAST_CLICK_TS_KEY, so both constants address the same cache entry.
     */
    public static final String FAST_CLICK_TS_KEY_COPY = "sp_key_common_ad_cache_fast_click_ts";
    // 防误点点击次数
    public static final String FAST_CLICK_COUNT_KEY = "sp_key_common_ad_cache_fast_click_count";
    // 上次点击时间戳
    public static final String LAST_CLICK_TS_KEY = "sp_key_common_ad_cache_last_click_ts";

    public static final long LOAD_TIMEOUT_MS = 4 * 1000;
    /**
     * 两次加载请求的最小间隔
     */
    public static final long INTERVAL_MS = 3 * 1000;

    /**
     * 记录展示次数
     */
    private static final String SHOW_COUNT_KEY = "sp_key_common_ad_cache_show_count";
    /**
     * 最近展示时刻
     */
    private static final String LAST_SHOW_TIME_KEY = "sp_key_common_ad_cache_last_show_time";

    public static boolean isUnderShowLimit() {
        // The comparison is strict: with the cap of 50, a count of 49 still allows a show and 50
        // blocks it.
        return getShowCount() < maxShowCount;
    }

    /**
     * Reading has a side effect: when the stored last-show time is not today, the count is written
     * back as 0 before it is returned, so callers do not see an earlier day's total.
     */
    public static int getShowCount() {
        // 上次展示不在当天则重置展示次数
        long lastShowTime = YoloCache.getLong(LAST_SHOW_TIME_KEY, 0L);
        if (!DateUtil.isToday(lastShowTime)) {
            YoloCache.put(SHOW_COUNT_KEY, 0);
        }
        return YoloCache.getInt(SHOW_COUNT_KEY, 0);
    }

    public static void setClickLimitEnabled(boolean enable) {
        clickLimitEnabled = enable;
    }

    public static boolean canUseDirectShow() {
        if (isSdkReady()) {
            return true;
        }

        return false;
    }

    /**
     * Appends the tag to the shared key, so each tag keeps its own entry. For example, tag home
     * gives sp_key_common_ad_cache_fast_click_count_home.
     */
    private static String buildKey(String adTag, String key) {
        return key + "_" + adTag;
    }

    /**
     * Counts clicks within one second of a per-tag window start. Clicks at 0, 200 and 400 ms open
     * the window at 0 and raise the count to 1, 2 and 3. A click at 1500 ms is past the window, so
     * the count is reset and the window restarts, and that click is not counted. A count that has
     * reached 5 is kept instead, so later fast bursts add to it toward the limit of 10.
     */
    public static void recordClick(String adTag) {
        long currentTimeStamp = System.currentTimeMillis();
        // This timestamp has no tag suffix and is shared by all tags; isClickOverLimit reads it to
        // detect a new day.
        YoloCache.put(FAST_CLICK_TS_KEY, currentTimeStamp);

        int lastClickCount = YoloCache.getInt(buildKey(adTag, FAST_CLICK_COUNT_KEY), 0);
        long firstClickTimeStamp = YoloCache.getLong(buildKey(adTag, FAST_CLICK_TS_KEY), 0L);
        if (firstClickTimeStamp == 0) {
            YoloCache.put(buildKey(adTag, FAST_CLICK_TS_KEY), currentTimeStamp);
            firstClickTimeStamp = currentTimeStamp;
        }
        if (currentTimeStamp - firstClickTimeStamp > 1000) {
            // 连续点击次数小于五次重置，否则不重置
            if (lastClickCount < 5) {
                YoloCache.put(buildKey(adTag, FAST_CLICK_COUNT_KEY), 0);
            }
            YoloCache.put(buildKey(adTag, FAST_CLICK_TS_KEY), currentTimeStamp);
        } else {
            lastClickCount++;
            YoloCache.put(buildKey(adTag, FAST_CLICK_COUNT_KEY), lastClickCount);
        }
    }

    /**
     * The day check uses the last click on any tag, not only on adTag. On a new day only this
     * tag's count and window start are reset, and the method returns false without reading the
     * count.
     */
    public static boolean isClickOverLimit(String adTag) {
        // 如果没开启返回false
        if (!clickLimitEnabled) return false;

        // 上次点击不在当天则重置；否则点击次数达到10次返回true
        String key = buildKey(adTag, FAST_CLICK_COUNT_KEY);
        long ts = YoloCache.getLong(FAST_CLICK_TS_KEY, 0L);
        if (0L != ts && !DateUtil.isToday(ts)) {
            YoloCache.put(key, 0);
            YoloCache.put(buildKey(adTag, FAST_CLICK_TS_KEY), System.currentTimeMillis());
            return false;
        }
        int clickCount = YoloCache.getInt(key, 0);
        return clickCount >= 10;

    }

    public static boolean isSdkReady() {
        return inbreak.SdkStatus.isReady();
    }

    public static void onShowFailed() {
        FullScreenAdState.setAdShowing(false);
        FullScreenAdState.onInterstitialShowFailed();
    }

    /**
     * Goes through getShowCount, so a count from an earlier day is reset before the increment. The
     * time stored afterwards is what the next day check compares against.
     */
    public static void recordShow() {
        int newShowCount = getShowCount() + 1;
        YoloCache.put(SHOW_COUNT_KEY, newShowCount);
        YoloCache.put(LAST_SHOW_TIME_KEY, System.currentTimeMillis());
    }

    public static void reportShow(AdShowListener adRequestListener, String tag1, String adId, String page1, String tag) {
        FullScreenAdState.setAdShowing(true);
        FullScreenAdState.onInterstitialShown(adRequestListener, tag1, adId, page1, tag);
    }
}
