/*
 * Runs the screen shown while the VPN is connected. It shows the flag of the last chosen server
 * group, a connect-time countdown, and live upload and download rates fed by MainViewModel's
 * traffic LiveData. onCreate builds the views first, then the view model observers and countdown,
 * then the flag, a scene ad and the app's ShadowsocksConnection, and applies the launch source
 * from the intent last. onStart asks the connection for bandwidth updates every 1000 ms and onStop
 * can turn them off. A service-disconnected event finishes the page, and a resume while the stored
 * VPN state is not Connected opens HomeActivity.
 */
package com.ql.moe.free.vpn.vpn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.mvvm.MainViewModel;
import com.github.shadowsocks.preference.MMKVStore;
import com.ql.moe.free.vpn.HomeHelper;
import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.QLApplication;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.tool.ServerGroupUi;
import com.ql.moe.free.vpn.common.ui.ToolbarCommonActivity;
import com.ql.moe.free.vpn.time.AddConnectTimeItemView;
import com.ql.moe.free.vpn.time.ConnectTimeCountdown;
import com.telsavio.handler.handler.SceneAdHandler;
import com.telsavio.handler.hotsplash.HotSplashPageActivity;
import com.bribeza.base.util.ActivityUtil;
import com.bribeza.cache.storage.YoloCache;

import java.util.List;

import adcallback.AdShowListener;

import kotlin.Pair;

import androidx.activity.result.contract.ActivityResultContracts;

public class ConnectedSummaryActivity extends ToolbarCommonActivity {
    /**
     * Set to true by the scene ad listener in onCreate once the connect-scene ad is shown.
     */
    private boolean adShown;
    /**
     * App-wide connection taken from QLApplication at the end of onCreate. onStart and onStop use
     * it, which works because onCreate always runs before onStart.
     */
    private ShadowsocksConnection shadowsocksConnection;

    private ImageView regionFlagView;
    private TextView connectedTimeView;
    private TextView totalUploadView;
    private TextView totalDownloadView;
    private View timeGuideView;
    private AddConnectTimeItemView addTimeView;
    private ConnectTimeCountdown timeCountdown;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the callback below does nothing with the grant.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), ConnectedSummaryActivity::onPermissionResult);

    private static void onPermissionResult(Boolean isGranted) {
    }

    /**
     * Applies the source the page was opened from, read from the extra "home_activity_launch_src",
     * which is -1 when absent. The start-up source grants normal time through the time row, the
     * exit source fires the premium button's source path, and both hide the time guide. Any other
     * value leaves the guide visible, as initViews set it. It needs addTimeView, so it runs after
     * initViews, and onNewIntent calls it again after setIntent.
     */
    private void handleLaunchSource() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        final int launchSrc = intent.getIntExtra("home_activity_launch_src", -1);
        switch (launchSrc) {
            case HomeHelper.LAUNCH_SRC_START_UP:
                addTimeView.getNormalTime(ConnectedSummaryActivity.this, false);
                timeGuideView.setVisibility(View.GONE);
                break;
            case HomeHelper.LAUNCH_SRC_EXIT:
                addTimeView.getGetPremiumBtn().setClickListenerFromSource(true);
                timeGuideView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A disconnect event goes to onConnectionResult and traffic updates go to showTraffic. The
     * countdown writes into connectedTimeView, so this must follow initViews, and onResume calls
     * timeCountdown.show, so it must run in onCreate.
     */
    private void setupViewModel() {
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        viewModel.getServiceDisconnected().observe(this, this::onConnectionResult);
        viewModel.getTraffic().observe(this, this::showTraffic);

        timeCountdown = new ConnectTimeCountdown();
        timeCountdown.bind(this, connectedTimeView, null);
    }

    private void initViews() {
        regionFlagView = findViewById(R.id.img_connect_region_flag);
        connectedTimeView = findViewById(R.id.tv_summary_connected_time);
        totalUploadView = findViewById(R.id.tv_summary_total_upload);
        totalDownloadView = findViewById(R.id.tv_summary_total_download);
        timeGuideView = findViewById(R.id.img_home_time_guide);
        addTimeView = findViewById(R.id.summary_add_time_view_container);
        // Opens the remind dialog on every onCreate; showRemindDialog dismisses any dialog it
        // still holds from before.
        TimeRemindDialogFragment.showRemindDialog(getSupportFragmentManager());
        timeGuideView.setVisibility(View.VISIBLE);
        timeGuideView.setOnClickListener(this::onTimeGuideClick);
    }

    /**
     * Shows current rates, not totals: the Pair's second element is cast to TrafficStats, and its
     * tx and rx rates are formatted with "/s" appended, so a txRate of 1536 shows as about 1.5
     * kB/s. An error inside the try, such as a null stats object, is only logged, and the views
     * keep their old text.
     */
    private void showTraffic(Pair statsPair) {
        TrafficStats stats = (TrafficStats) statsPair.getSecond();
        try {
            totalUploadView.setText(Formatter.formatFileSize(getApplicationContext(), stats.getTxRate()) + "/s");
            totalDownloadView.setText(Formatter.formatFileSize(getApplicationContext(), stats.getRxRate()) + "/s");
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Opens this page unless the hot splash page is the top activity; a null activity does
     * nothing. On API 23 and up the top activity comes from the first app task, and below that
     * from getRunningTasks(1). If the lookup throws, for example on an empty task list, the error
     * is logged and the page is still opened.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // Skip while the hot splash page is on top.
            String topActivityClsName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                topActivityClsName = am.getAppTasks().get(0).getTaskInfo().topActivity.getClassName();
            } else {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                topActivityClsName = list.get(0).topActivity.getClassName();
            }
            if (topActivityClsName.contains(HotSplashPageActivity.class.getName())) {
                return;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        ActivityUtil.startActivity(activity, new Intent(activity, ConnectedSummaryActivity.class));
    }

    /**
     * A tap on a get-time button answers the time guide, so it is hidden.
     */
    public void onGetNormalTimeClick() {
        hideTimeGuide();
    }

    public void onGetMoreTimeClick() {
        hideTimeGuide();
    }

    /**
     * Forwards a tap on the time guide to the time row's premium button, if the layout has one.
     */
    private void onTimeGuideClick(View view) {
        View premiumBtn = findViewById(R.id.add_connect_time_premium_btn);
        if (premiumBtn != null) {
            premiumBtn.performClick();
        }
    }

    /**
     * A null group, as when nothing was cached, leaves the flag view as the layout set it.
     */
    private void loadRegionFlag(@Nullable ServerGroup serverGroup) {
        if (serverGroup == null) {
            return;
        }
        ServerGroupUi.bindGroup(null, regionFlagView, serverGroup);
    }

    /**
     * Runs for every value the view model posts, true or false: the countdown is shown and the
     * page closes.
     */
    private void onConnectionResult(Boolean isSucceed) {
        timeCountdown.show();
        finish();
    }

    public void hideTimeGuide() {
        timeGuideView.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_connected);
        setTitle(R.string.connected_summary_tittle);

        initViews();

        setupViewModel();

        // The flag comes from the server group last cached under this key.
        loadRegionFlag(YoloCache.get("sp_key_app_last_select_server_group", null, ServerGroup.class));
        SceneAdHandler.showSceneAd(this, "ad_scenes_connect", new AdShowListener() {
            @Override
            public void onAdShown(String scene, String adType, String adId) {
                adShown = true;
            }

            @Override
            public void onAdClosed(String scene, String adType, String adId) {
            }

            @Override
            public void onAdClicked(String scene, String adType, String adId) {
            }
        });

        shadowsocksConnection = ((QLApplication) getApplication()).getShadowsocksConnection();
        // Applied last, once the time row and time guide have been looked up.
        handleLaunchSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first because handleLaunchSource reads getIntent, which would otherwise
        // still return the intent that created the page.
        setIntent(intent);
        super.onNewIntent(intent);
        handleLaunchSource();
    }


    @Override
    protected void onResume() {
        super.onResume();
        timeCountdown.show();
        // For any stored state other than Connected, HomeActivity is started. This page is not
        // finished here, and a failed start is only logged.
        if (MMKVStore.INSTANCE.getVpnState() != BaseService.State.Connected) {
            try {
                ActivityUtil.startActivity(this, new Intent(this, HomeActivity.class));
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shared flag that tells HomeHelper the summary page is between onStart and onStop.
        HomeHelper.summaryPageVisible = true;
        // Passes 1000 while the page is started. onStop passes 0 unless
        // HomeHelper.keepTrafficUpdates is set.
        shadowsocksConnection.setBandwidthTimeout(1000L);
    }

    @Override
    protected void onStop() {
        HomeHelper.summaryPageVisible = false;
        if (!HomeHelper.keepTrafficUpdates) {
            shadowsocksConnection.setBandwidthTimeout(0L);
        }
        super.onStop();
        // Stops the countdown while the page is not visible; onResume shows it again.
        timeCountdown.hide();
    }
}
