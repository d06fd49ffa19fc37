/*
 * Shows the get-more-time entry and turns its click into a rewarded-ad flow that ends in a reward
 * status check. A click either shows a ready reward ad, whose completion callback passes hasReward
 * on, or starts an ad load and goes straight on with rewarded false. Both paths reach
 * requestVideoResultReward, which shows loading and asks CreditTimeManager to check the status
 * after a delay. The answer comes back through the CreditTimeViewModel passed to initVM, whose
 * observer hides loading and, once per response, adds the configured seconds and shows the result
 * dialog. Without initVM this view never hides the loading or adds time.
 */
package com.ql.moe.free.vpn.time.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.gottime.CreditTimeManager;
import com.ql.moe.free.vpn.common.report.biz.GetTimeReport;
import com.ql.moe.free.vpn.common.report.biz.UacReport;
import com.ql.moe.free.vpn.common.ui.CommonActivity;
import com.ql.moe.free.vpn.dialog.time.TimeResultDialogFragment;
import com.ql.moe.free.vpn.time.ConnectTimeManager;
import com.ql.moe.free.vpn.time.vm.CreditTimeViewModel;
import com.ql.moe.free.vpn.vpn.ConnectedSummaryActivity;
import com.telsavio.handler.handler.ResultAdHandler;
import com.telsavio.handler.handler.RewardAdHandler;

import credit.RewardResponse;

import com.ql.moe.free.vpn.common.cloud.ServerConfigManager;

public class VpnVideoAdRewardHomeView extends FrameLayout {

    private TextView mTvRewardVideoTime;
    private LinearLayout mLlGetVipReadyStatus;


    public VpnVideoAdRewardHomeView(@NonNull Context context) {
        this(context, null);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initEvent reads mLlGetVipReadyStatus, which initUI sets, so initUI has to run first or
        // the click setup fails with a NullPointerException.
        initUI();
        initEvent();
        initData();
    }

    private void initData() {
    }

    private void initEvent() {
        mLlGetVipReadyStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity) getContext()).onGetMoreTimeClick();
                }
                // The context must be an Activity, or these casts throw. With no ad ready, an ad
                // load starts and the reward is requested at once with rewarded false.
                if (!RewardAdHandler.isAdReady((Activity) getContext())) {
                    RewardAdHandler.loadAd((Activity) getContext(), "ad_scenes_get_more_time");
                    requestVideoResultReward(false, (Activity) getContext());
                } else {
                    showRewardAd();
                    GetTimeReport.reportGetVideoAction1(getContext());
                }
            }
        });
    }


    private void initUI() {
        // Passing this as the root attaches the inflated layout as a child of this FrameLayout,
        // which is why findViewById on this view finds the rows below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_vpn_time_home_container,
                this);

        mLlGetVipReadyStatus = findViewById(R.id.ll_get_vip_video);
        mTvRewardVideoTime = findViewById(R.id.tv_get_vip_video_reward);
    }


    private void requestVideoResultReward(boolean rewarded, final Activity activity) {
        // Only the reload is wanted here, so the result callback is empty.
        ServerConfigManager.loadServerResponse(getContext().getApplicationContext(), false, result -> {
        });
        CloudConfigManager.getInstance().refreshConfig(getContext().getApplicationContext());
        long delayDurationMills = 0;
        // wait longer while the ads still have to be loaded
        if (!RewardAdHandler.isAdReady(activity) || !ResultAdHandler.isAdReady(activity)) {
            delayDurationMills = CreditTimeManager.LONG_DELAY_MS;
            RewardAdHandler.loadAd(activity, "");
            ResultAdHandler.loadAd(activity, "ad_scenes_video_result");
        } else {
            delayDurationMills = CreditTimeManager.DEFAULT_DELAY_MS;
        }
        if (getContext() instanceof CommonActivity) {
            ((CommonActivity) getContext()).showLoading();
        }
        // rewarded is passed through unchanged: false from a click with no ad ready, and otherwise
        // the hasReward the ad reported.
        CreditTimeManager.getInstance().scheduleStatusCheck(activity, rewarded, delayDurationMills);
    }


    private void showRewardAd() {

        UacReport.reportGetVipTime(getContext());

        // The context must be an AppCompatActivity for this cast. The follow-up request uses the
        // activity handed to the callback, not this view's context.
        RewardAdHandler.showAd((AppCompatActivity) getContext(), "ad_scenes_get_more_time",
                (hasReward, remainPlayCount, remainTime, activity) -> {
                    GetTimeReport.reportGetVideoAction2(getContext());
                    requestVideoResultReward(hasReward, activity);
                }, null);

    }


    public void initVM(CreditTimeViewModel timeViewModel, @NonNull LifecycleOwner lifecycleOwner) {

        // Every delivered result hides the loading shown in requestVideoResultReward, success or
        // not. Only a successful one grants time.
        timeViewModel.getRewardLiveData().observe(lifecycleOwner, result -> {
            if (getContext() instanceof CommonActivity) {
                ((CommonActivity) getContext()).hideLoading();
            }
            if (result != null && result.isSuccess()) {

                AppCompatActivity activity = ((AppCompatActivity) getContext());

                RewardResponse rewardBody = result.getData();

                // The grant comes from cloud config, not from the response. If getVpnTimeVideoSec
                // returns 1800, then 1800 seconds are added and the dialog shows 1800.
                int delta = CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec();

                // The handled flag keeps the same RewardResponse from adding time or showing the
                // dialog twice if it is delivered again.
                if (!rewardBody.isHandled()) {

                    ConnectTimeManager.getInstance().addTimeSeconds(delta);

                    TimeResultDialogFragment.show(activity.getSupportFragmentManager(),
                            delta);

                }

                rewardBody.setHandled(true);
            }

        });


    }


    public void setClickListenerFromSource(boolean fromTimeOutSource) {
        // On Home the click below tells the activity.
        if (getContext() instanceof ConnectedSummaryActivity) {
            ((ConnectedSummaryActivity) getContext()).onGetMoreTimeClick();
        }
        // The source flag is set before the simulated click, so the reports sent during that click
        // see it.
        GetTimeReport.useGuideSource = fromTimeOutSource;
        // The click is replayed only when the row is visible, so a hidden entry starts no ad flow.
        if (mLlGetVipReadyStatus.getVisibility() == VISIBLE) {
            mLlGetVipReadyStatus.performClick();
        }
    }

    public void setVideoText(String richText) {

        mTvRewardVideoTime.setText(richText);

    }
}
