/*
 * Decides whether to show an interstitial and from which source, and keeps the ad sources loaded.
 * Each show entry point reports the request. It then rejects the request if five seconds have not
 * passed since the last successful show or if the tag is over its click limit; showWithShowLimit
 * also enforces the daily show cap. Next it takes the first ready source among those it tries, in
 * the order primary manager, secondary manager, AdCacheManager. Every successful show callback
 * updates lastShowTime, the daily count and FullScreenAdState before it forwards to the caller's
 * listener. Loads are throttled per manager, and each result is handed once to the listeners
 * queued with addListener.
 */
package com.telsavio.handler.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.hotsplash.FullScreenAdState;
import com.telsavio.handler.view.LoadingMaskView;
import com.telsavio.telsavio.ad.bean.AdBean;
import com.telsavio.telsavio.ad.manager.AdCacheManager;
import com.bribeza.base.util.HandlerUtil;

import dowdily.AdShowListener;

import inbreak.BeforeShowCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 插屏广告帮助类
 */
public class InterstitialAdHelper extends AdLimitHelper {
    /**
     * Set only inside onAdShow callbacks, so blocked or failed shows do not restart the interval.
     * Its starting value of 0 lets the first show pass.
     */
    private static long lastShowTime = 0;
    /**
     * Holds the start time of the last accepted load request for each manager; loadPrimary and
     * loadSecondary drop requests that come within INTERVAL_MS of it.
     */
    private static long lastPrimaryLoadTime = 0;
    private static long lastSecondaryLoadTime = 0;
    /**
     * Created on the first addListener call as a synchronized list. Both managers' results drain
     * it, so a queued listener is served by whichever manager reports first.
     */
    private static List<dowdily.AdLoadListener> pendingListeners;

    /**
     * Installed on the primary manager before each load. The secondary listener forwards to the
     * same notify methods, so both managers feed one queue.
     */
    private static dowdily.AdLoadListener primaryListener = new dowdily.AdLoadListener() {
        @Override
        public void onAdLoaded(@androidx.annotation.NonNull Context context, AdBean bean, String adTag, int priority) {
            notifyAdLoaded(context, bean, adTag, priority);
        }

        @Override
        public void onAdLoadFailed(@androidx.annotation.NonNull Context context, String adTag, String adId, int priority, String page, String desc) {
            notifyAdLoadFailed(context, adTag, adId, priority, page, desc);
        }
    };

    private static dowdily.AdLoadListener secondaryListener = new dowdily.AdLoadListener() {
        @Override
        public void onAdLoaded(@androidx.annotation.NonNull Context context, AdBean bean, String adTag, int priority) {
            notifyAdLoaded(context, bean, adTag, priority);
        }

        @Override
        public void onAdLoadFailed(@androidx.annotation.NonNull Context context, String adTag, String adId, int priority, String page, String desc) {
            notifyAdLoadFailed(context, adTag, adId, priority, page, desc);
        }
    };

    /**
     * 显示加载遮罩，2秒后关闭遮罩并展示插屏广告
     */
    public static void showWithLoadingMask(final Activity activity, final String adTag, final AdShowListener adRequestListener) {
        final LoadingMaskView mLoadingView = new LoadingMaskView(activity);
        mLoadingView.showPopupWindow();
        // The 2000 ms delay runs on the main handler. showInterstitial then applies its interval
        // and click checks at that later moment, not when the mask appeared.
        HandlerUtil.getMainHandler().postDelayed(() -> dismissAndShowInterstitial(mLoadingView, activity, adTag, adRequestListener), 2000);
    }

    /**
     * 显示加载遮罩，2秒后先回调，再关闭遮罩并展示插屏广告
     */
    public static void showWithLoadingMaskAndCallback(Activity activity, String adTag, AdShowListener adRequestListener, BeforeShowCallback beforeShowCallback) {
        LoadingMaskView mLoadingView = new LoadingMaskView(activity);
        mLoadingView.showPopupWindow();
        // Uses the same delay. beforeShowCallback runs before the mask is dismissed, and it runs
        // even when showInterstitial then blocks the show.
        HandlerUtil.getMainHandler().postDelayed(() -> callbackAndShowInterstitial(beforeShowCallback, mLoadingView, activity, adTag, adRequestListener), 2000);
    }

    /**
     * 检查展示上限、展示间隔和点击上限后展示插屏广告
     */
    public static void showWithShowLimit(@NonNull Activity activity, String adTag, AdShowListener adRequestListener) {
        // The request is reported before any check, so every call produces a request report,
        // including blocked ones.
        com.telsavio.telsavio.ad.report.AdReporter.reportShowRequest(activity.getApplicationContext(), adTag, "interstitial");
        // 如果超过展示上限
        if (!AdLimitHelper.isUnderShowLimit()) {
            // Among the show entry points, only this one enforces the daily cap of 50. The codes
            // 10003, 10001 and 10002 tell the three block reasons apart.
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", adTag, "Show over limit", 10003);
            return;
        }
        if (System.currentTimeMillis() - lastShowTime < MIN_SHOW_INTERVAL_MS) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", adTag, "The interval has not expired", 10001);
            return;
        }
        // 如果超过点击上限
        if (AdLimitHelper.isClickOverLimit(adTag)) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", adTag, "Click over limit", 10002);
            return;
        }

        // If no source is ready, the method returns with no failure report and no preload, unlike
        // showInterstitial.
        if (isPrimaryReady(activity)) {
            showPrimary(activity, adTag, adRequestListener);
        } else if (isSecondaryReady(activity)) {
            showSecondary(activity, adTag, adRequestListener);
        } else if (isManagerReady(activity)) {
            showFromManager(activity, adTag, adRequestListener);
            // After a show from AdCacheManager, starts a load on the primary or secondary manager
            // using the application context. preload is itself click-limited and throttled.
            preload(activity.getApplicationContext(), adTag);
        }
    }

    /**
     * Does not check the daily show cap.
     */
    public static void showInterstitial(@NonNull Activity activity, String tag, AdShowListener adRequestListener) {
        com.telsavio.telsavio.ad.report.AdReporter.reportShowRequest(activity.getApplicationContext(), tag, "interstitial");
        // 展示时间间隔 未达到
        if (!isIntervalElapsed()) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", tag, "The interval has not expired", 10001);
            return;
        }
        // 如果超过点击上限
        if (AdLimitHelper.isClickOverLimit(tag)) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", tag, "Click over limit", 10002);
            return;
        }

        if (isPrimaryReady(activity)) {
            showPrimary(activity, tag, adRequestListener);
        } else if (isSecondaryReady(activity)) {
            showSecondary(activity, tag, adRequestListener);
        } else if (isManagerReady(activity)) {
            showFromManager(activity, tag, adRequestListener);
            preload(activity, tag);
        } else {
            // 10004 marks the case where no source had an ad; a load is then started so a later
            // request can succeed.
            com.telsavio.telsavio.ad.report.AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", tag, "no cache", 10004);
            preload(activity, tag);
        }
    }

    public static boolean isIntervalElapsed() {
        // If the last show was at time t, this returns false at t+4999 ms and true at t+5000 ms.
        // The initial lastShowTime of 0 keeps it true until the first show.
        return System.currentTimeMillis() - lastShowTime >= MIN_SHOW_INTERVAL_MS;
    }

    /**
     * 从缓存管理器展示插屏广告
     */
    private static void showFromManager(@NonNull Activity activity, final String tag, final AdShowListener adRequestListener) {
        final long startTime = System.currentTimeMillis();
        AdCacheManager.getInstance().show(activity, tag, new AdShowListener() {
            @Override
            public void onAdShow(String tag1, String adId, String page1) {
                new StringBuilder().append("interstitial do onShow expired ads;;showDurationTime ==").append(System.currentTimeMillis() - startTime);
                // The bookkeeping runs before the caller's listener. A caller that checks
                // isIntervalElapsed or the show count inside its own onAdShow therefore already
                // sees this show.
                lastShowTime = System.currentTimeMillis();
                AdLimitHelper.reportShow(adRequestListener, tag1, adId, page1, tag);
                AdLimitHelper.recordShow();
                FullScreenAdState.setInterstitialShowResult(true);
                if (adRequestListener != null) {
                    adRequestListener.onAdShow(tag1, adId, page1);
                }
            }

            @Override
            public void onAdShowFailed(String tag1, String message, String page1) {
                AdLimitHelper.onShowFailed();
                FullScreenAdState.setInterstitialShowResult(false);
                if (adRequestListener != null) {
                    adRequestListener.onAdShowFailed(tag1, message, page1);
                }
            }

            @Override
            public void onAdClick(String tag1, String adId, String page) {
                // The click is recorded under the requested tag, not under tag1 from the callback,
                // so it counts toward isClickOverLimit(tag).
                AdLimitHelper.recordClick(tag);
                if (adRequestListener != null) {
                    adRequestListener.onAdClick(tag1, adId, page);
                }
            }
        });
    }

    /**
     * 关闭遮罩后展示插屏广告
     */
    private static void dismissAndShowInterstitial(LoadingMaskView mLoadingView, Activity activity, String adTag, AdShowListener adRequestListener) {
        mLoadingView.dismiss();
        showInterstitial(activity, adTag, adRequestListener);
    }

    /**
     * 先回调，再关闭遮罩并展示插屏广告
     */
    private static void callbackAndShowInterstitial(BeforeShowCallback beforeShowCallback, LoadingMaskView mLoadingView, Activity activity, String adTag, AdShowListener adRequestListener) {
        if (beforeShowCallback != null) {
            beforeShowCallback.onBeforeShow();
        }
        mLoadingView.dismiss();
        showInterstitial(activity, adTag, adRequestListener);
    }

    /**
     * 从备管理器请求插屏广告
     *
     */
    private static void showSecondary(@NonNull Activity activity, final String tag, final AdShowListener adRequestListener) {
        draletix.SecondaryInterstitialManager.getInstance().show(activity, tag, new AdShowListener() {
            @Override
            public void onAdShow(String tag1, String adId, String page) {
                lastShowTime = System.currentTimeMillis();
                AdLimitHelper.reportShow(adRequestListener, tag1, adId, page, tag);
                AdLimitHelper.recordShow();
                FullScreenAdState.setInterstitialShowResult(true);
                if (adRequestListener != null) {
                    adRequestListener.onAdShow(tag1, adId, page);
                }
            }

            @Override
            public void onAdShowFailed(String tag1, String errorMessage, String page) {
                AdLimitHelper.onShowFailed();
                FullScreenAdState.setInterstitialShowResult(false);
                if (adRequestListener != null) {
                    adRequestListener.onAdShowFailed(tag1, errorMessage, page);
                }
            }

            @Override
            public void onAdClick(String tag1, String adId, String page) {
                AdLimitHelper.recordClick(tag);
                if (adRequestListener != null) {
                    adRequestListener.onAdClick(tag1, adId, page);
                }
            }
        });
    }

    /**
     * 添加广告加载监听器
     */
    public static void addListener(dowdily.AdLoadListener listener) {
        if (pendingListeners == null) {
            pendingListeners = Collections.synchronizedList(new ArrayList<>());
        }
        synchronized (pendingListeners) {
            // Duplicates are found with contains, which uses equals, so adding the same listener
            // twice still yields one callback per load.
            if (pendingListeners.contains(listener)) {
                return;
            }
            pendingListeners.add(listener);
        }
    }

    /**
     * 移除广告加载监听器
     */
    public static void removeListener(dowdily.AdLoadListener listener) {
        if (null != pendingListeners) {
            synchronized (pendingListeners) {
                // Removing a listener that is not queued changes nothing.
                if (pendingListeners.contains(listener)) {
                    pendingListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 从主管理器请求插屏广告
     *
     */
    private static void showPrimary(@NonNull Activity activity, String tag, final AdShowListener adRequestListener) {
        draletix.PrimaryInterstitialManager.getInstance().show(activity, tag, new AdShowListener() {
            @Override
            public void onAdShow(String tag1, String adId, String page) {
                lastShowTime = System.currentTimeMillis();
                AdLimitHelper.reportShow(adRequestListener, tag1, adId, page, tag);
                AdLimitHelper.recordShow();
                FullScreenAdState.setInterstitialShowResult(true);
                if (adRequestListener != null) {
                    adRequestListener.onAdShow(tag1, adId, page);
                }
            }

            @Override
            public void onAdShowFailed(String tag1, String errorMessage, String page) {
                AdLimitHelper.onShowFailed();
                FullScreenAdState.setInterstitialShowResult(false);
                if (adRequestListener != null) {
                    adRequestListener.onAdShowFailed(tag1, errorMessage, page);
                }
            }

            @Override
            public void onAdClick(String tag1, String adId, String page) {
                AdLimitHelper.recordClick(tag);
                if (adRequestListener != null) {
                    adRequestListener.onAdClick(tag1, adId, page);
                }
            }
        });
    }

    /**
     * 缓存管理器是否有可用广告
     *
     */
    public static boolean isManagerReady(@NonNull Context context) {
        // These readiness checks only ask the managers; they do not apply the interval or click
        // limits.
        return AdCacheManager.getInstance().isReady(context);
    }

    /**
     * 主管理器是否有可用广告
     */
    public static boolean isPrimaryReady(@NonNull Context context) {
        return draletix.PrimaryInterstitialManager.getInstance().isReady(context);
    }

    /**
     * 备管理器是否有可用广告
     */
    public static boolean isSecondaryReady(@NonNull Context context) {
        return draletix.SecondaryInterstitialManager.getInstance().isReady(context);
    }


    /**
     * 预加载广告，SDK就绪时从主管理器加载，否则从备管理器加载
     *
     */
    public static void preload(@NonNull Context context, String adId) {
        // 如果超过点击上限
        if (AdLimitHelper.isClickOverLimit(adId)) {
            // A tag over its click limit gets no loads at all. While the limit is enabled, this
            // lasts until a new day resets its count.
            return;
        }
        // Primary loads require the SDK to be ready. Otherwise the secondary manager is used, and
        // it also honours preloadEnabled.
        if (AdLimitHelper.canUseDirectShow()) {
            loadPrimary(context, adId);
        } else {
            loadSecondary(context, adId);
        }
    }

    /**
     * 从主管理器中加载广告
     *
     */
    public static void loadPrimary(@NonNull Context context, String adId) {
        // 两次请求时间不能太短
        long currentTimeMillis = System.currentTimeMillis();
        // The gap check is inclusive: with a request at 10000 ms, a call at 13000 ms is dropped
        // and one at 13001 ms proceeds. The time is stored before load runs, so a load that later
        // fails still throttles the next request.
        if ((currentTimeMillis - lastPrimaryLoadTime) <= AdLimitHelper.INTERVAL_MS) return;
        lastPrimaryLoadTime = currentTimeMillis;

        // 添加监听器
        draletix.PrimaryInterstitialManager.getInstance().setLoadListener(primaryListener);
        // 开始加载
        draletix.PrimaryInterstitialManager.getInstance().load(context);
    }

    /**
     * 从备管理器中加载广告
     *
     */
    public static void loadSecondary(@NonNull Context context, String adId) {
        // Checked before the throttle, so a call made while preload is disabled does not update
        // lastSecondaryLoadTime.
        if (!AdLimitHelper.preloadEnabled) {
            return;
        }

        // 两次请求时间不能太短
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastSecondaryLoadTime) <= INTERVAL_MS) return;
        lastSecondaryLoadTime = currentTimeMillis;

        // 添加监听器
        draletix.SecondaryInterstitialManager.getInstance().setLoadListener(secondaryListener);
        // 开始加载
        draletix.SecondaryInterstitialManager.getInstance().load(context);
    }

    /**
     * Hands the loaded ad to every pending listener and removes each one as it goes. Each
     * registration therefore fires at most once, and a caller must add itself again before every
     * load it wants to hear about. The loop runs over a copy, so a listener that adds or removes
     * listeners in its callback does not throw ConcurrentModificationException.
     */
    static void notifyAdLoaded(Context context, AdBean bean, String adTag, int priority) {
        if (pendingListeners != null && !pendingListeners.isEmpty()) {
            for (dowdily.AdLoadListener listener : new ArrayList<>(pendingListeners)) {
                // remove returns false for a listener already taken out, for example by
                // removeListener in an earlier callback, so that listener is skipped.
                if (pendingListeners.remove(listener)) {
                    listener.onAdLoaded(context, bean, adTag, priority);
                }
            }
        }
    }

    static void notifyAdLoadFailed(Context context, String adTag, String adId, int priority, String page, String desc) {
        if (pendingListeners != null && !pendingListeners.isEmpty()) {
            for (dowdily.AdLoadListener listener : new ArrayList<>(pendingListeners)) {
                if (pendingListeners.remove(listener)) {
                    // The incoming page and desc are replaced with empty strings. Queued listeners
                    // get the tag, id and priority, but not the failure description.
                    listener.onAdLoadFailed(context, adTag, adId, priority, "", "");
                }
            }
        }
    }


    /**
     * 判断是否有可用广告，计算执行顺序，主管理器 > 备管理器 > 缓存管理器
     *
     */
    public static boolean hasAvailableAd(@NonNull Context context) {
        // Unlike isAdAvailable, this ignores the click limit and includes AdCacheManager.
        if (isPrimaryReady(context)) {
            return true;
        }
        if (isSecondaryReady(context)) {
            return true;
        }
        if (isManagerReady(context)) {
            return true;
        }
        return false;
    }

    /**
     * 未超过点击上限时，判断主管理器或备管理器是否有可用广告
     *
     */
    public static boolean isAdAvailable(@NonNull Context context, String adId) {
        // 超过点击限制
        if (AdLimitHelper.isClickOverLimit(adId)) {
            // Uses the managers' isAvailable rather than isReady, and never consults
            // AdCacheManager.
            return false;
        }
        // 主pd
        if (draletix.PrimaryInterstitialManager.getInstance().isAvailable(context)) {
            return true;
        }
        // 备pd
        if (draletix.SecondaryInterstitialManager.getInstance().isAvailable(context)) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否有可用广告，计算执行顺序，主管理器 > 备管理器 > 缓存管理器
     *
     */
    public static boolean isAnyAdReady(@NonNull Context context) {
        // Gives the same result as hasAvailableAd for the same state.
        if (isPrimaryReady(context)) {
            return true;
        }
        if (isSecondaryReady(context)) {
            return true;
        }
        if (isManagerReady(context)) {
            return true;
        }
        return false;
    }

    /**
     * 如果有可用广告，则展示，如果都没有则加载广告。
     *
     */
    public static void showOrLoadPrimary(@NonNull Activity activity, String tag, final AdShowListener adRequestListener) {
        com.telsavio.telsavio.ad.report.AdReporter.reportShowRequest(activity.getApplicationContext(), tag, "interstitial");
        // 展示时间间隔 未达到
        if (!isIntervalElapsed()) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", tag, "The interval has not expired", 10001);
            return;
        }
        // 如果超过点击上限
        if (AdLimitHelper.isClickOverLimit(tag)) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", tag, "Click over limit", 10002);
            return;
        }

        // There is no daily cap check here. When the primary manager has nothing, this only starts
        // a throttled primary load, so the caller's listener gets no callback for this request.
        if (isPrimaryReady(activity)) {
            showPrimary(activity, tag, adRequestListener);
        } else {
            // 仅加载
            loadPrimary(activity, tag);
        }
    }

    /**
     * 如果有可用广告，则展示，如果都没有则加载广告。
     *
     */
    public static void showOrLoadSecondary(@NonNull Activity activity, String tag, final AdShowListener adRequestListener) {
        com.telsavio.telsavio.ad.report.AdReporter.reportShowRequest(activity.getApplicationContext(), tag, "interstitial");
        // 展示时间间隔 未达到
        if (!isIntervalElapsed()) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", tag, "The interval has not expired", 10001);
            return;
        }
        // 如果超过点击上限
        if (AdLimitHelper.isClickOverLimit(tag)) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", tag, "Click over limit", 10002);
            return;
        }

        // Falls back to AdCacheManager and then starts a secondary load to refill. When nothing is
        // ready it only loads; it neither notifies the listener nor reports a failure.
        if (isSecondaryReady(activity)) {
            showSecondary(activity, tag, adRequestListener);
        } else if (isManagerReady(activity)) {
            showFromManager(activity, tag, adRequestListener);
            loadSecondary(activity, tag);
        } else {
            // 仅加载
            loadSecondary(activity, tag);
        }
    }
}
