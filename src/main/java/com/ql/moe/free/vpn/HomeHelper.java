/*
 * Static helpers and process-wide flags shared by the home screen and the screens around it. Each
 * launchHomeFrom… method starts HomeActivity with an int under "home_activity_launch_src" that
 * tells where the launch came from. recordConnected and onIdleShown set the connection flags, and
 * the two-second stop timer reads them. recordConnected also bumps a connect counter kept in
 * YoloCache, which showPrivacyTermIfNeeded consults. reportActiveDay reports at most one open per
 * calendar day, numbering days from an install time it stores itself, and openFeature maps small
 * integer codes to screens, the store, sharing or a VIP purchase.
 */
package com.ql.moe.free.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.shadowsocks.Core;
import com.ql.moe.free.vpn.common.appproxy.ProxyAppsActivity;
import com.ql.moe.free.vpn.common.more.AboutActivity;
import com.ql.moe.free.vpn.common.more.faq.FAQActivity;
import com.ql.moe.free.vpn.common.report.biz.AppReportUtils;
import com.ql.moe.free.vpn.common.tool.PrivacyTermTool;
import com.ql.moe.free.vpn.common.ui.GuideView;
import com.ql.moe.free.vpn.vpn.TimeRemindDialogFragment;
import com.bribeza.base.app.AppHolder;
import com.bribeza.base.auth.AuthCallback;
import com.bribeza.base.auth.AuthManager;
import com.bribeza.base.auth.UserAuthBean;
import com.bribeza.base.auth.PremiumManager;
import com.bribeza.base.install.InstallConfig;
import com.bribeza.base.report.AppEventReporter;
import com.bribeza.base.util.ActivityUtil;
import com.bribeza.base.util.MarketUtils;
import com.bribeza.cache.storage.YoloCache;
import com.bribeza.iap.BillingManager;
import com.bribeza.iap.PurchaseConfigManager;

import java.util.Calendar;
import purchase.ProductBean;

import constants.CacheKeys;
import frena.TimeUtils;
import userstate.PrivacyState;
import userstate.UserState;

public class HomeHelper {
    private static String TAG = "unimpugned";
    public static boolean appLaunched;

    /**
     * Launch-source codes sent as the "home_activity_launch_src" extra by the launchHomeFrom…
     * methods below; ProxyAppsActivity sends 3002 under the same key, so these values share one
     * set of codes with it.
     */
    public static final int LAUNCH_SRC_EXIT = 1002;
    public static final int LAUNCH_SRC_FIRST_CONNECT = 1001;
    public static final int LAUNCH_SRC_START_UP = 1003;
    public static final int LAUNCH_SRC_FIRST_AD = 6002;
    public static final int LAUNCH_SRC_NOTIFICATION = 6003;
    public static final int LAUNCH_SRC_LOCK_SCREEN = 6004;

    public static final String KEY_EXTRA_AD_ACTION = "key_extra_ad_action";
    private static final int COUNT_STEP = 1;
    /**
     * Plain public statics shared by every caller in the process; within this class only the two
     * connection flags are written, by onIdleShown, recordConnected and the stop timer.
     */
    public static Boolean homeVisible = false;
    public static boolean guideShown = false;
    public static boolean rateShown = false;
    public static boolean exitAdShown = false;
    public static boolean firstEnter = true;

    public static boolean fromBackground = false;
    private static GuideView homeGuideView;
    private static boolean timeRemindShown = false;
    private static GuideView timeGuideView;
    public static boolean vpnConnected = false;
    public static boolean vpnConnecting = false;
    public static boolean timeGuideShown = false;
    public static boolean skipSplash = false;
    public static boolean manualStop = false;
    public static boolean hasConnected = false;
    public static boolean homePaused = false;
    public static boolean summaryPageVisible = false;
    public static boolean connectTimeFinished = false;
    /** Set when the VIP reward ad is requested; Home handles the result once on resume. */
    public static boolean adResultPending = false;
    /** The VIP reward ad's result. */
    public static boolean adRewarded = false;
    /** Keeps the engine's traffic updates running while Home or a summary is stopped. */
    public static boolean keepTrafficUpdates = false;


    // Stops the VPN if the connection was not confirmed before the timer ran out.
    private static CountDownTimer stopVpnTimer =
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // vpnConnected is read only when the two seconds run out, so a recordConnected
                // call before then makes this a no-op; onTick is empty because only the deadline
                // matters.
                if (!vpnConnected) {
                    // The connecting flag is cleared along with the stop, so it does not stay set
                    // after the engine is stopped.
                    vpnConnecting = false;

                    Core.engine.stop();
                    ixvolix.AnalyticsHelper.logEvent(AppHolder.INSTANCE.getContext(),
                        "timer_finish_stop_vpn", new android.os.Bundle());
                }
            }
        };

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout, so toggling timeGuideShown
     * does not shift neighbouring views; a null view is ignored.
     */
    public static void updateTimeGuide(View timeGuide) {
        if (timeGuide != null) {
            timeGuide.setVisibility(timeGuideShown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Clears both connection flags so the home state reads as neither connected nor connecting.
     */
    public static void onIdleShown(HomeActivity activity) {
        vpnConnected = false;
        vpnConnecting = false;
    }

    public static void showConnectedPrompt(HomeActivity activity) {
        showPrivacyTermIfNeeded(activity);
    }

    /**
     * Sets the flag the stop timer checks and adds one to the stored connect count; for example,
     * the second successful connection brings it to 2, the threshold used in
     * showPrivacyTermIfNeeded.
     */
    public static void recordConnected(HomeActivity activity) {
        vpnConnected = true;
        increaseConnectCount();
    }

    /**
     * ACTION_MAIN with CATEGORY_HOME asks the system for the launcher, which sends the app to the
     * background without finishing the activity; any failure to start it is printed, not thrown.
     */
    public static void moveToHome(AppCompatActivity activity) {
        try {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startMain.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(startMain);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the counter under "sp_key_app_user_connect_count", giving 0 when it was never written;
     * increaseConnectCount writes the same key.
     */
    public static int getConnectCount() {
        return YoloCache.getInt("sp_key_app_user_connect_count", 0);
    }

    /**
     * Reports an open at most once per calendar day, judged by TimeUtils.isSameDay against the
     * last stored report time.
     */
    public static void reportActiveDay(Context context) {
        long lastSendTime = YoloCache.getLong(CacheKeys.KEY_LAST_ACTIVE_REPORT_TIME, 0L);
        if (TimeUtils.isSameDay(lastSendTime, System.currentTimeMillis())) {
            return;
        }
        boolean newUserUpgradeEnabled = InstallConfig.isNewUserUpgradeEnabled();
        // A returning user, with a previous report and the flag off, gets a report carrying the
        // day number since install. A first run (lastSendTime 0) or the flag on falls through to
        // activation, which overwrites the install time with now, so with the flag on each new day
        // reports day 1.
        if (!newUserUpgradeEnabled && lastSendTime != 0) {
            long installTime = YoloCache.getLong(CacheKeys.KEY_INSTALL_TIME, -1L);
            // With no stored install time the method returns before updating the last report time,
            // so the check repeats on the next call.
            if (installTime == -1) {
                return;
            }
            YoloCache.put(CacheKeys.KEY_LAST_ACTIVE_REPORT_TIME, System.currentTimeMillis());

            int dayIndex = dayIndex(installTime, System.currentTimeMillis());
            AppReportUtils.reportOpen(context, dayIndex);
            return;
        }

        // 这里安装第一次的用户会记录下来
        AppEventReporter.reportActivation(context.getApplicationContext());

        // Install time and last report time get the same moment, so on a later day with the flag
        // off the day-index branch runs, with the install day counted as day 1.
        YoloCache.put(CacheKeys.KEY_INSTALL_TIME, System.currentTimeMillis());
        YoloCache.put(CacheKeys.KEY_LAST_ACTIVE_REPORT_TIME, System.currentTimeMillis());
        AppReportUtils.reportOpen(context, 1);
    }


    public static void showTimeGuideIcon(HomeActivity activity) {
        activity.findViewById(R.id.img_home_time_guide).setVisibility(View.VISIBLE);
    }

    /**
     * When no user info is cached, it registers a callback and triggers a refresh; the callback
     * rereads the info and shows the uid or the fallback text. A cached account is shown at once
     * with no refresh.
     */
    public static void showUid(TextView tvUid) {
        AuthManager.Companion auth = AuthManager.Companion;
        UserAuthBean account = auth.getUserInfo();
        if (account == null) {
            auth.getInstance().addCallback(
                new AuthCallback() {
                    @Override
                    public void onResult() {
                        UserAuthBean refreshed = AuthManager.Companion.getUserInfo();
                        if (refreshed != null) {
                            tvUid.setText("UID: " + refreshed.uid);
                        } else {
                            tvUid.setText("UID:UNKOWN");
                        }
                    }
                });
            auth.getInstance().refresh();
        } else {
            tvUid.setText("UID: " + account.uid);
        }
    }

    // Start of the day after the given time.
    private static long startOfDay(long timestamp) {
        // Calendar.getInstance uses the default time zone, so the midnight computed here is local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // The day moves forward before the time fields are zeroed, so 10:00 on Jan 1 becomes 00:00
        // on Jan 2.
        nextDay(calendar);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The two checks run independently: a user who has not agreed gets the term, and a user for
     * whom UserState.isPangUser() holds gets it once the connect count reaches 2, even after
     * agreeing.
     */
    public static void showPrivacyTermIfNeeded(Activity activity) {
        boolean needShowPrivacyTerm = !PrivacyState.INSTANCE.isAgreed();
        boolean pangUser = UserState.isPangUser();
        if (needShowPrivacyTerm) {
            PrivacyTermTool.INSTANCE.show(activity);
        }
        if (pangUser && getConnectCount() >= 2) {
            PrivacyTermTool.INSTANCE.show(activity);
        }
    }


    /**
     * Closes the time reminder dialog and removes the layout with GONE, so it gives up its space,
     * unlike the INVISIBLE used for the guide icon.
     */
    public static void dismissTimeGuide(@NonNull View protectedTimeGuideLayout) {
        TimeRemindDialogFragment.dismissRemindDialog();
        protectedTimeGuideLayout.setVisibility(View.GONE);
        if (timeGuideView != null) {
            timeGuideView.hide();
        }
    }

    /**
     * The Context-based launchers return silently on null and go through
     * ActivityUtil.startFromContext; the Activity-based ones pass the activity to
     * ActivityUtil.startActivity without a null check.
     */
    public static void launchHomeFromFirstAd(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", LAUNCH_SRC_FIRST_AD);
        ActivityUtil.startFromContext(context, intent);
    }

    /**
     * Changes DAY_OF_YEAR in place and returns the same Calendar; the default lenient Calendar
     * rolls past year end, so Dec 31 plus one becomes Jan 1 of the next year.
     */
    private static Calendar nextDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        return calendar;
    }

    public static void launchHomeFromExit(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", LAUNCH_SRC_EXIT);
        ActivityUtil.startActivity(activity, intent);
    }

    /**
     * Install day counts as day 1. For an install at 10:00 Jan 1, startOfDay gives 00:00 Jan 2. A
     * timestamp at 09:00 Jan 3 is 33 hours later, which truncates to 1, plus 1 is 2, and since
     * that is not the install day the result is 3. A timestamp at 15:00 Jan 1 is 9 hours before,
     * which truncates to 0, plus 1 is 1, returned as is on the install day.
     */
    private static int dayIndex(long installTime, long timestamp) {
        // Uses a fixed 86,400,000 ms day.
        int interval = (int) ((timestamp - startOfDay(installTime)) / TimeUtils.MILLIS_PER_DAY) + 1;
        if (TimeUtils.isSameDay(installTime, timestamp)) {
            return interval;
        }
        return interval + 1;
    }

    /**
     * Feature codes: 0 VIP purchase, 1 app proxy list, 3 store page for this package, 5 FAQ, 6 About. Any other
     * code does nothing.
     */
    public static void openFeature(int feature, AppCompatActivity activity) {

        switch (feature) {
            case 0:
                // Buys the first item of the primary product list, so that list must hold at least
                // one item, as get(0) on an empty list throws; a new VipPurchaseListener is added
                // on each launch.
                ProductBean vip = PurchaseConfigManager.INSTANCE.config().getData().getPrimary().getItems().get(0);
                BillingManager.INSTANCE.addListener(new VipPurchaseListener());
                BillingManager.INSTANCE.launchPurchase(activity, vip.getType(), vip.getProductId());
                break;
            case 1:
                ActivityUtil.openActivity(activity, ProxyAppsActivity.class);
                break;
            // Code 2 opens the feedback page at FeedbackActivity.FEEDBACK_URL.
            case 2:
                com.ql.moe.free.vpn.common.more.feedback.FeedbackActivity.open(activity,
                        com.ql.moe.free.vpn.common.more.feedback.FeedbackActivity.FEEDBACK_URL);
                break;
            case 3:
                MarketUtils.openMarket(activity, activity.getPackageName());
                break;
            case 4:
                // Code 4 shares the app through ShareHelper with the source tag "drawer".
                share.InviteItem shareItem = new share.InviteItem();
                shareItem.setPackageName(share.ShareHelper.MORE_TYPE);
                share.ShareHelper.share(activity, shareItem, null, null, R.string.share_app_text, "drawer");
                break;

            case 5:
                ActivityUtil.openActivity(activity, FAQActivity.class);
                break;
            case 6:
                ActivityUtil.openActivity(activity, AboutActivity.class);
                break;
            default:
                break;
        }
    }

    public static void launchHomeFromStartUp(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", LAUNCH_SRC_START_UP);
        ActivityUtil.startActivity(activity, intent);
    }


    public static void launchHomeFromNotification(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", LAUNCH_SRC_NOTIFICATION);
        ActivityUtil.startFromContext(context, intent);
    }


    public static void hideTimeGuideIcon(HomeActivity activity) {
        activity.findViewById(R.id.img_home_time_guide).setVisibility(View.INVISIBLE);
    }

    /**
     * Read then write of the same key, e.g. 0 becomes 1 after the first connection.
     */
    public static void increaseConnectCount() {
        YoloCache.put("sp_key_app_user_connect_count", getConnectCount() + 1);
    }

    /**
     * Premium status and the UserState.isPangUser() check are both queried on each call; either
     * one makes the user privileged.
     */
    public static boolean isPrivilegedUser() {
        boolean isPremium = PremiumManager.INSTANCE.isPremium();
        boolean isPang = UserState.isPangUser();
        if (isPremium) {
            return true;
        }
        if (isPang) {
            return true;
        }
        return false;
    }

    public static void launchHomeFromFirstConnect(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", LAUNCH_SRC_FIRST_CONNECT);
        ActivityUtil.startActivity(activity, intent);
    }

    public static void launchHomeFromLockScreen(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("home_activity_launch_src", LAUNCH_SRC_LOCK_SCREEN);
        ActivityUtil.startFromContext(context, intent);
    }
}
