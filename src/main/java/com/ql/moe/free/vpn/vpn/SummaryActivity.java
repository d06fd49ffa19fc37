/*
 * Shows the totals of a connection that has ended. start measures the duration from the stored
 * connected timestamp, reads the tx and rx totals, and sends any value at or below zero as 0.
 * onCreate sets up the views, then bindIntentExtras formats the three values and clears the stored
 * timestamp. The flag of the cached server group is shown last.
 */
package com.ql.moe.free.vpn.vpn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.shadowsocks.preference.MMKVStore;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.tool.ServerGroupUi;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.common.ui.ToolbarCommonActivity;
import com.telsavio.handler.hotsplash.HotSplashPageActivity;
import com.bribeza.base.util.ActivityUtil;
import com.bribeza.cache.storage.YoloCache;

import java.util.List;

/**
 * Shows totals for a finished connection. They come from intent extras, which start() fills from
 * MMKVStore.
 */
public class SummaryActivity extends ToolbarCommonActivity {
    private ImageView regionIconView;
    private TextView connectedTimeView;
    private TextView totalUploadView;
    private TextView totalDownloadView;
    private FrameLayout adBannerContainer;

    /**
     * Connection length in milliseconds, read from the intent.
     */
    private long connectDuration;
    /**
     * Upload and download totals, formatted as byte sizes.
     */
    private long txTotal;
    private long rxTotal;

    private void initViews() {
        setTitle(getString(R.string.summary_tittle));
        regionIconView = findViewById(R.id.iv_summary_regions_icon);
        connectedTimeView = findViewById(R.id.tv_summary_connected_time);
        totalUploadView = findViewById(R.id.tv_summary_total_upload);
        totalDownloadView = findViewById(R.id.tv_summary_total_download);
        adBannerContainer = findViewById(R.id.rl_summary_ad_banner_container);
    }

    /**
     * Each extra defaults to 0 when missing. The duration is divided by
     * TimeUtils.MILLIS_PER_SECOND before formatting. If formatElapsed returns empty text, the
     * layout's text stays.
     */
    private void bindIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        connectDuration = intent.getLongExtra("extra_key_summary_connect_duration", 0);
        String durationText = TimeUtils.formatElapsed(connectDuration / TimeUtils.MILLIS_PER_SECOND);
        if (!TextUtils.isEmpty(durationText)) {
            connectedTimeView.setText(durationText);
        }


        txTotal = intent.getLongExtra("extra_key_summary_tx_total", 0);
        totalUploadView.setText(Formatter.formatFileSize(getApplicationContext(), txTotal));


        rxTotal = intent.getLongExtra("extra_key_summary_rx_total", 0);
        totalDownloadView.setText(Formatter.formatFileSize(getApplicationContext(), rxTotal));

        // Clears the stored timestamp once shown, so a later start computes a duration of 0 until
        // a new timestamp is stored.
        MMKVStore.INSTANCE.setVpnConnectedTimestamp(0L);
    }

    private void loadRegionIcon(@Nullable ServerGroup serverGroup) {
        if (serverGroup == null) {
            return;
        }

        ServerGroupUi.bindGroup(null, regionIconView, serverGroup);
    }

    /**
     * Skips the launch while the hot splash page is on top. If the lookup throws, the error is
     * logged and the launch goes ahead.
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
        Intent intent = new Intent(activity, SummaryActivity.class);
        MMKVStore prefs = MMKVStore.INSTANCE;
        long connectDuration = 0;
        // With no positive timestamp the duration is 0. Otherwise it is now minus the timestamp: a
        // timestamp of 1,000,000 and a clock of 1,300,000 give 300,000 ms.
        if (prefs.getVpnConnectedTimestamp() > 0) {
            connectDuration = System.currentTimeMillis() - prefs.getVpnConnectedTimestamp();
        }
        long txTotal = 0;
        // Totals at or below zero are sent as 0.
        if (prefs.getTxTotal() > 0) {
            txTotal = prefs.getTxTotal();
        }
        long rxTotal = 0;
        if (prefs.getRxTotal() > 0) {
            rxTotal = prefs.getRxTotal();
        }
        intent.putExtra("extra_key_summary_connect_duration", connectDuration);
        intent.putExtra("extra_key_summary_tx_total", txTotal);
        intent.putExtra("extra_key_summary_rx_total", rxTotal);
        ActivityUtil.startActivity(activity, intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        initViews();
        // Views must exist before the extras are written into them.
        bindIntentExtras();
        loadRegionIcon(YoloCache.get("sp_key_app_last_select_server_group", null, ServerGroup.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
