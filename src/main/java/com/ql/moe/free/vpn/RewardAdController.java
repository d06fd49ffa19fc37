/*
 * Runs the reward-ad request from the home screen and a pulsing scale animation on an image. bind
 * must be called first, because showRewardAd reads the bound activity and its addTimeItemView.
 * showRewardAd checks that credit is ready, then reports the request, schedules the credit through
 * CreditTimeManager and shows a loading view. playPulse builds the animator set,
 * startPulseAnimation makes it loop, and stopPulse hides the image and cancels the set.
 */
package com.ql.moe.free.vpn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.moe.free.vpn.common.gottime.CreditTimeManager;
import com.ql.moe.free.vpn.common.report.biz.LoadingShowReport;
import com.ql.moe.free.vpn.common.report.biz.RewardRequestReport;
import com.ql.moe.free.vpn.common.ui.LoadingDialogFragment;
import com.ql.moe.free.vpn.time.AddConnectTimeItemView;
import com.ql.moe.free.vpn.time.vm.CreditTimeViewModel;
import com.ql.moe.free.vpn.time.widget.VpnVideoAdRewardHomeView;
import com.telsavio.handler.handler.AdEventLogger;

import java.util.List;

import ixvolix.VpnEvents;

/**
 * 视频广告奖励展示相关
 */
public class RewardAdController {
    private HomeActivity activity;
    private AnimatorSet pulseAnimator;
    private LoadingDialogFragment loadingDialog;
    private VpnVideoAdRewardHomeView adRewardView;
    private ViewGroup normalLayout;
    private TextView normalButton;
    private boolean animating;
    private boolean rewardShown;
    private CreditTimeViewModel viewModel;

    /**
     * If credit is not ready, the user sees a toast and nothing is reported or scheduled.
     * Otherwise the request is reported and logged, credit is scheduled after LONG_DELAY_MS, and
     * loading is shown through the activity.
     */
    public void showRewardAd(Context context, boolean isPremium) {
        VpnEvents.onRewardAdRequest(activity);
        // isPremium is stored before the readiness check, so it is set even when the request is
        // refused.
        RewardRequestReport.isPremium = isPremium;
        boolean ready = CreditTimeManager.getInstance().isCreditReady();
        if (!ready) {
            Toast.makeText(context,"Wait a moment please",Toast.LENGTH_SHORT).show();
            return;
        }
        RewardRequestReport.report (context);
        AdEventLogger.log(context, "ad_scenes_credit_request");
        CreditTimeManager.getInstance().scheduleCredit(context, CreditTimeManager.LONG_DELAY_MS);
        activity.addTimeItemView.myShowLoading(activity);
        LoadingShowReport.report(context);

    }

    /**
     * Does nothing until playPulse has created pulseAnimator. Each child ValueAnimator is set to
     * repeat forever from its start, and the pivot is set to the top-left corner, so the image
     * grows right and down. setDuration(1500) on the set applies to each child, so one cycle lasts
     * 1.5 s.
     */
    private void startPulseAnimation(View view) {
        if (view == null) {
            return;
        }
        if (null != pulseAnimator) {
            List<Animator> animators = pulseAnimator.getChildAnimations();
            for (Animator animator : animators) {
                if (animator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) animator;
                    valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnimator.setRepeatMode(ValueAnimator.RESTART);
                }
            }
            view.setPivotX(0);
            view.setPivotY(0);
            pulseAnimator.setDuration(1500);
            pulseAnimator.start();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The animation is cancelled even when view is null.
     */
    public void stopPulse(ImageView view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (null != pulseAnimator) {
            pulseAnimator.cancel();
        }
    }

    /**
     * Takes the normal layout, the normal button and the premium view from the add-time group, and
     * returns this so calls can be chained.
     */
    public RewardAdController bind(HomeActivity activity, AddConnectTimeItemView addTimeGroup) {
        this.activity = activity;
        normalLayout = addTimeGroup.getGetNormal();
        normalButton = addTimeGroup.findViewById(R.id.add_connect_time_normal_btn);
        adRewardView = addTimeGroup.getGetPremiumBtn();

        return this;
    }

    public void playPulse(ImageView imageView) {
        // The eight keyframes 1.0, 1.2, 1.0, 1.0, 1.2, 1.0, 1.2, 1.0 are spread evenly over 1500
        // ms, which gives seven steps of about 214 ms each. The result is one pulse, a short hold,
        // then two quick pulses. X and Y use the same values, so the image scales evenly.
        float bigPoint = 1.2f;
        float originPoint = 1.0f;
        // A new set replaces any earlier one held in pulseAnimator.
        pulseAnimator = new AnimatorSet();
        pulseAnimator.playTogether(
                ObjectAnimator.ofFloat(imageView, "scaleY", originPoint, bigPoint,
                        originPoint, originPoint, bigPoint, originPoint, bigPoint, originPoint),
                ObjectAnimator.ofFloat(imageView, "scaleX", originPoint, bigPoint,
                        originPoint, originPoint, bigPoint, originPoint, bigPoint, originPoint));
        startPulseAnimation(imageView);
    }
}
