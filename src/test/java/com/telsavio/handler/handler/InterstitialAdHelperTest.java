/*
 * Exercises the show limits and load-listener dispatch of InterstitialAdHelper under Robolectric,
 * with YoloCache set up over the test application before each test. Shows are counted by a
 * listener that records each tag passed to onAdShow, and AdPagePlayer plays the ad page a show
 * starts. One test expects a second show within the interval to be blocked while the loaded ad
 * stays ready. Another checks that a listener removing itself during onAdLoaded does not keep a
 * later listener from hearing the load. The third writes the count and last-show keys straight
 * into YoloCache to reach the daily cap, then rolls the day over.
 */
package com.telsavio.handler.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.bribeza.cache.storage.YoloCache;
import com.telsavio.telsavio.ad.bean.AdBean;
import com.telsavio.telsavio.ad.manager.AdPagePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dowdily.AdLoadListener;
import dowdily.AdShowListener;
import draletix.PrimaryInterstitialManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {

    private ActivityController<Activity> controller;
    private Activity activity;
    private final List<String> shown = new ArrayList<>();
    private final AdShowListener listener = new AdShowListener() {
        @Override
        public void onAdShow(String tag, String adId, String page) {
            shown.add(tag);
        }

        @Override
        public void onAdShowFailed(String tag, String message, String page) {
        }

        @Override
        public void onAdClick(String tag, String adId, String page) {
        }
    };

    @Before
    public void setUp() {
        YoloCache.getInstance(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @Test
    public void secondShowWithinTheIntervalIsBlocked() {
        InterstitialAdHelper.preload(activity, "ad_scenes_connect");
        ShadowLooper.idleMainLooper();
        assertTrue(InterstitialAdHelper.isPrimaryReady(activity));
        // The stored count may already be nonzero, so the asserts compare against this baseline
        // rather than 0.
        int before = AdLimitHelper.getShowCount();

        InterstitialAdHelper.showWithShowLimit(activity, "ad_scenes_connect", listener);
        // play finds the FullScreenAdActivity the show started, stops the activity beneath it,
        // runs the page for its play time and resumes the activity, so onAdShow has fired before
        // the asserts.
        AdPagePlayer.play(controller);
        assertEquals(1, shown.size());
        assertEquals(before + 1, AdLimitHelper.getShowCount());

        // A fresh ad is ready, but the 5 s interval since the last show holds it back.
        PrimaryInterstitialManager.getInstance().load(activity);
        ShadowLooper.idleMainLooper();
        // A different scene tag is still blocked, so the interval applies across scenes and not
        // per tag.
        InterstitialAdHelper.showWithShowLimit(activity, "ad_scenes_get_free", listener);
        assertEquals(1, shown.size());
        assertEquals(before + 1, AdLimitHelper.getShowCount());
        // The blocked show leaves the freshly loaded ad unused, so it is still ready.
        assertTrue(InterstitialAdHelper.isPrimaryReady(activity));
    }

    @Test
    public void aListenerRemovingItselfOnTheLoadLetsTheOthersHearIt() {
        List<String> heard = new ArrayList<>();
        InterstitialAdHelper.addListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(Context context, AdBean bean, String adTag, int priority) {
                heard.add("first");
                // This removal happens while notifyAdLoaded is still dispatching; the test expects
                // both listeners to be heard, in the order they were added.
                InterstitialAdHelper.removeListener(this);
            }

            @Override
            public void onAdLoadFailed(Context context, String adTag, String adId, int priority, String page, String desc) {
            }
        });
        InterstitialAdHelper.addListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(Context context, AdBean bean, String adTag, int priority) {
                heard.add("second");
            }

            @Override
            public void onAdLoadFailed(Context context, String adTag, String adId, int priority, String page, String desc) {
            }
        });

        // A manager's load result, as the primary and secondary listeners hand it on.
        InterstitialAdHelper.notifyAdLoaded(activity, null, "ad_scenes_connect", 0);
        assertEquals(List.of("first", "second"), heard);
    }

    @Test
    public void dailyCapBlocksTodayButNotAfterTheDayChanges() {
        PrimaryInterstitialManager.getInstance().load(activity);
        ShadowLooper.idleMainLooper();
        // The stored count is set to maxShowCount with a last-show time of now, so today's cap
        // counts as reached.
        YoloCache.put("sp_key_common_ad_cache_show_count", AdLimitHelper.maxShowCount);
        YoloCache.put("sp_key_common_ad_cache_last_show_time", System.currentTimeMillis());
        InterstitialAdHelper.showWithShowLimit(activity, "ad_scenes_connect", listener);
        assertEquals(0, shown.size());
        assertTrue(InterstitialAdHelper.isPrimaryReady(activity));

        // Fifty shows made yesterday leave today's count at 0.
        YoloCache.put("sp_key_common_ad_cache_last_show_time", System.currentTimeMillis() - AdLimitHelper.ONE_DAY_MS - 1000);
        assertTrue(AdLimitHelper.isUnderShowLimit());
        assertEquals(0, AdLimitHelper.getShowCount());
    }
}
