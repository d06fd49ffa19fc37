/*
 * Shows a row for getting free VPN time: a plain "normal" button that asks for a credit reward,
 * and a video-reward button. Both use view models scoped to the hosting AppCompatActivity. A click
 * on the normal row runs getNormalTime, which checks CreditTimeManager readiness, schedules the
 * credit request and shows a loading dialog. The result arrives later through CreditViewModel's
 * reward result, whose observer hides the dialog and then, depending on the response code, adds
 * time, starts the label countdown or shows a toast. Tick, reminder and cloud-config LiveData keep
 * the label and its clickability in step with the remaining wait, and onResume refreshes the same
 * state on demand.
 */
package com.ql.moe.free.vpn.time;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.cloud.CloudConfigViewModel;
import com.ql.moe.free.vpn.common.gottime.TimerNotifier;
import com.ql.moe.free.vpn.common.gottime.CreditTimeManager;
import com.ql.moe.free.vpn.common.report.biz.GetTimeReport;
import com.ql.moe.free.vpn.common.report.biz.UacReport;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.common.ui.LoadingDialogFragment;
import com.ql.moe.free.vpn.dialog.time.TimeResultDialogFragment;
import com.ql.moe.free.vpn.time.vm.CreditViewModel;
import com.ql.moe.free.vpn.time.vm.TimeTickViewModel;
import com.ql.moe.free.vpn.time.widget.VpnVideoAdRewardHomeView;
import com.ql.moe.free.vpn.vpn.ConnectedSummaryActivity;
import com.telsavio.handler.handler.AdEventLogger;
import com.bribeza.base.timer.TimerManager;

import credit.CreditResponse;

public class AddConnectTimeItemView extends RelativeLayout {
    private AppCompatActivity mAppCompatActivity;
    private VpnVideoAdRewardHomeView mGetPremiumBtn;
    /**
     * True from a successful showNow until the dialog is dismissed or myHideLoading runs;
     * myShowLoading checks it so the dialog is never shown twice at once.
     */
    private boolean mIsPageLoading;
    private LoadingDialogFragment mLoadingDialogFragment;
    private ViewGroup mGetNormalBtn;
    private TextView mTvVpnTimeNormal;
    private CreditViewModel mCreditViewModel;

    public AddConnectTimeItemView(Context context) {
        super(context);
        initUI(context);
    }

    public AddConnectTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public AddConnectTimeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public AddConnectTimeItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    private void initClickListener() {
        mGetPremiumBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetPremiumBtn.setClickListenerFromSource(false);
            }
        });
        mGetNormalBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the row always pass false, which ends up in GetTimeReport.useGuideSource.
                getNormalTime(getContext(), false);
            }
        });
    }

    private void initUI(Context context) {
        // Every constructor ends up here, so the view must be created with an AppCompatActivity
        // context; any other context makes this cast throw.
        mAppCompatActivity = (AppCompatActivity) context;
        inflate(context, R.layout.view_add_connect_time_item, this);
        mGetPremiumBtn = findViewById(R.id.add_connect_time_premium_btn);
        mGetNormalBtn = findViewById(R.id.ll_add_connect_time_normal_btn);
        mTvVpnTimeNormal = findViewById(R.id.add_connect_time_normal_btn);
        initClickListener();
        // initVM runs after the views are found, because its observers write to them and
        // mGetPremiumBtn.initVM needs the button instance.
        initVM();
    }

    private void initVM() {
        // A provider on the activity returns one CreditViewModel per activity, so every row in
        // that activity observes the same reward results.
        mCreditViewModel = new ViewModelProvider(mAppCompatActivity)
                .get(CreditViewModel.class);
        mCreditViewModel.getRewardResult().observe(mAppCompatActivity, response -> {
            // The loading dialog is hidden before the code is checked, so it is closed for error
            // codes as well as successes.
            myHideLoading();
            switch (response.getCode()) {
                case 8:
                    // The data must be a CreditResponse here, or the cast throws. With 90 wait
                    // seconds the countdown ends at now + 90000 ms. The 1000L keeps the product in
                    // long arithmetic.
                    final CreditResponse result = (CreditResponse) response.getData();
                    TimerNotifier.getInstance().startTimer(mTvVpnTimeNormal, TimerManager.elapsedRealtime() +
                            (result.getWaitSeconds() * 1000L));
                    Toast.makeText(mAppCompatActivity, "Wait a moment please", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // The handled flag keeps the same result, delivered again to this or another
                    // screen's row, from adding time or showing the dialog twice.
                    final CreditResponse granted = (CreditResponse) response.getData();
                    if (!granted.isHandled()) {
                        granted.setHandled(true);
                        GetTimeReport.reportGetFreeAction2(mAppCompatActivity);
                        // On success the configured normal seconds are added locally and the dialog is
                        // shown, then execution falls into case 7. A code 0 response must therefore
                        // also carry a CreditResponse.
                        ConnectTimeManager.getInstance().addTimeSeconds(CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec());
                        TimeResultDialogFragment.show(mAppCompatActivity.getSupportFragmentManager(),
                                CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec());
                    }
                    // falls through: the countdown is started after a successful reward as well
                case 7:
                    final CreditResponse result2 = (CreditResponse) response.getData();
                    TimerNotifier.getInstance().startTimer(mTvVpnTimeNormal, TimerManager.elapsedRealtime() +
                            (result2.getWaitSeconds() * 1000L));
                    break;
                case -17:
                    Toast.makeText(mAppCompatActivity, "Network Error", Toast.LENGTH_SHORT).show();
                    break;
                // Unmatched codes only show a generic toast and leave the countdown and the
                // granted time untouched.
                default:
                    Toast.makeText(mAppCompatActivity, "Something Error", Toast.LENGTH_SHORT).show();
                    break;
            }
        });

        // The video-reward button gets the same CreditViewModel instance and activity, so both
        // buttons work against one view model.
        mGetPremiumBtn.initVM(mCreditViewModel, mAppCompatActivity);

        final TimeTickViewModel normalButtonReportViewModel =
                new ViewModelProvider(mAppCompatActivity).get(TimeTickViewModel.class);
        normalButtonReportViewModel.getRemindShownLiveData().observe(mAppCompatActivity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // The emitted value is ignored and readiness is read from
                        // CreditTimeManager. This observer only ever enables the button, never
                        // disables it.
                        if (CreditTimeManager.getInstance().isCreditReady()) {
                            mGetNormalBtn.setClickable(true);
                        }
                    }
                });
        normalButtonReportViewModel.getTickLiveData().observe(mAppCompatActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer tick) {
                // The wait is scaled to milliseconds for formatting, and zero or less means the
                // credit is ready. Because " min" is always appended, the text is never empty and
                // updateBoxStatus always acts. For example, with 0 seconds left the row becomes
                // clickable and shows the configured normal award.
                final long restMillis = CreditTimeManager.getInstance().getRemainingSeconds() * 1000L;
                updateBoxStatus(restMillis <= 0, TimeUtils.millisToMinutesCeil(restMillis) + " min");
            }
        });
        final CloudConfigViewModel cloudConfigViewModel = new ViewModelProvider(mAppCompatActivity)
                .get(CloudConfigViewModel.class);
        cloudConfigViewModel.getUpdateLiveData().observe(mAppCompatActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                final CloudConfigResponse resBean = CloudConfigManager.getInstance().getConfig();
                updateBoxStatus(CreditTimeManager.getInstance().isCreditReady(), "");
                // On every config update the label shows the configured normal award and the video
                // button shows the video award, whatever the wait state is.
                mTvVpnTimeNormal.setText("+"
                        + TimeUtils.formatMinutesOrHours(resBean.getVpnTimeNormalSec()));
                mGetPremiumBtn.setVideoText("+"
                        + TimeUtils.formatMinutesOrHours(resBean.getVpnTimeVideoSec()));
            }
        });
    }

    private void updateBoxStatus(boolean isReadyNow, String limitTimeText) {
        // With empty text the call does nothing: neither clickability nor the label changes.
        if (TextUtils.isEmpty(limitTimeText)) {
            return;
        }
        // Ready means the label offers the award and the row takes clicks. Not ready means clicks
        // are blocked and the label shows the formatted wait.
        if (isReadyNow) {
            final String normalAwardText = "+ " + TimeUtils
                    .formatMinutesOrHours(CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec());
            mTvVpnTimeNormal.setText(normalAwardText);
            mGetNormalBtn.setClickable(true);
        } else {
            mGetNormalBtn.setClickable(false);
            mTvVpnTimeNormal.setText(limitTimeText);
        }
    }

    public ViewGroup getGetNormal() {
        return mGetNormalBtn;
    }

    public VpnVideoAdRewardHomeView getGetPremiumBtn() {
        return mGetPremiumBtn;
    }

    public void getNormalTime(Context context, boolean isVideoInfo) {
        // The host is found through getContext(), while the rest of the method uses the passed
        // context. Hosts other than these two activities are not notified.
        if (getContext() instanceof HomeActivity) {
            ((HomeActivity) getContext()).onGetNormalTimeClick();
        } else if (getContext() instanceof ConnectedSummaryActivity) {
            ((ConnectedSummaryActivity) getContext()).onGetNormalTimeClick();
        }
        // This is set before the readiness check, so it changes even when the request is then
        // refused.
        GetTimeReport.useGuideSource = isVideoInfo;
        // If the credit isn't ready, the user only gets a toast: nothing is reported, logged or
        // scheduled.
        if (!CreditTimeManager.getInstance().isCreditReady()) {
            Toast.makeText(context, "Wait a moment please", Toast.LENGTH_SHORT).show();
            return;
        }
        GetTimeReport.reportGetFreeAction1(context);
        AdEventLogger
                .log(context, "ad_scenes_get_time_normal");
        // The request is scheduled, not awaited. Its result reaches the reward observer in initVM,
        // which dismisses the loading dialog shown next.
        CreditTimeManager.getInstance().scheduleCredit(context, CreditTimeManager.LONG_DELAY_MS);
        // This cast requires the passed context to be an AppCompatActivity.
        myShowLoading((AppCompatActivity) context);
        UacReport.reportGetNormalTime(context);
    }

    public void myHideLoading() {
        // Works before any dialog exists: the null check skips dismissal and the flag is still
        // reset.
        if (mLoadingDialogFragment != null && mLoadingDialogFragment.isShowing()) {
            mLoadingDialogFragment.dismiss();
        }
        mIsPageLoading = false;
    }

    public void myShowLoading(AppCompatActivity activity) {
        // A dialog already on screen is left alone instead of being shown again.
        if (mIsPageLoading) return;

        if (mLoadingDialogFragment == null) {
            // The dialog is created once and reused. Its dismiss listener also clears the flag
            // when the user closes it.
            mLoadingDialogFragment = new LoadingDialogFragment();
            mLoadingDialogFragment.setOnDismissListener(dialog -> mIsPageLoading = false);
        }

        if (activity != null) {
            // showNow commits the fragment at once and can throw, for example after the activity's
            // state is saved. The error is printed and mIsPageLoading stays false.
            try {
                mLoadingDialogFragment.showNow(activity.getSupportFragmentManager(), "");
                mIsPageLoading = true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void onResume() {
        // This repeats the tick observer's computation, so the row is correct even if no tick
        // arrived while the screen was away.
        final long restMillis = CreditTimeManager.getInstance().getRemainingSeconds() * 1000L;
        updateBoxStatus(restMillis <= 0, TimeUtils.millisToMinutesCeil(restMillis) + " min");
    }
}
