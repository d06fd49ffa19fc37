/*
 * Shows a dialog pinned to the top that reminds the user of remaining connect time and offers to
 * add more. A static instance keeps the latest dialog so showRemindDialog can dismiss it before
 * showing a new one. onCreateView registers an ad load listener and preloads a reward ad, and when
 * a load result arrives the button text is refreshed. The button's tag records whether the video
 * amount was shown. A tap then runs the reward or normal path on the host screen's time row and
 * closes the dialog, while a countdown in the title runs between onResume and onStop.
 */
package com.ql.moe.free.vpn.vpn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.base.BaseDialogFragment;
import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.report.biz.GetTimeReport;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.time.AddConnectTimeItemView;
import com.ql.moe.free.vpn.time.ConnectTimeCountdown;
import com.ql.moe.free.vpn.time.ConnectTimeManager;
import com.telsavio.handler.handler.RewardAdHandler;
import com.telsavio.telsavio.ad.bean.AdInfo;

import adcallback.AdLoadListener;

public class TimeRemindDialogFragment extends BaseDialogFragment {

    /**
     * Latest dialog made by showRemindDialog; dismissRemindDialog leaves it set, and only
     * showRemindDialog replaces it.
     */
    private static TimeRemindDialogFragment instance = null;
    private static boolean isShowing = false;
    private View contentView;
    private TextView getItView;
    private TextView creditTitleView;
    private ConnectTimeCountdown timeCountdown;


    /**
     * Removes itself on the first load result, whatever the outcome, so each registration in
     * onCreateView refreshes the text once.
     */
    private AdLoadListener adListener = new AdLoadListener() {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadResult(Context context, AdInfo adInfo, String msg, int errorCode) {
            RewardAdHandler.removeLoadListener(adListener);
            refreshTimeText();
        }

        @Override
        public void onAdRequested(Context context, String placementId, String source, int viId, String adUnitId, String requestId) {
        }
    };

    /**
     * Offers the video amount when a reward ad is ready and the normal amount otherwise; both are
     * seconds from the cloud config, prefixed with "+". The Boolean tag written here is what the
     * get-it click handler reads to choose its path.
     */
    private void refreshTimeText() {
        CloudConfigResponse config = CloudConfigManager.getInstance().getConfig();
        String timeText;
        if (RewardAdHandler.isAdReady(getContext())) {
            int timeSec = config.getVpnTimeVideoSec();
            timeText = "+" + TimeUtils.formatMinutesOrHours(timeSec);
            getItView.setText(timeText);
            getItView.setTag(true);
        } else {
            int timeSec = config.getVpnTimeNormalSec();
            timeText = "+" + TimeUtils.formatMinutesOrHours(timeSec);
            getItView.setText(timeText);
            getItView.setTag(false);
        }
    }

    /**
     * Dismisses any held dialog, then shows a new one tagged with the class's simple name.
     */
    public static void showRemindDialog(FragmentManager fragmentManager) {
        if (instance != null) {
            // A dialog of a summary already gone has no fragment manager: its dismiss error is logged.
            dismissRemindDialog();
            instance = null;
        }
        instance = new TimeRemindDialogFragment();
        instance.show(fragmentManager, TimeRemindDialogFragment.class.getSimpleName());
    }

    private void bindTexts() {
        getItView = getView().findViewById(R.id.tv_time_get_it);
        creditTitleView = getView().findViewById(R.id.tv_credit_remind_title);
        TextView descTextView = getView().findViewById(R.id.ll_update_info);
        // Remaining milliseconds become whole seconds for formatting: 1,800,000 ms gives 1800.
        String currentTime = TimeUtils.formatMinutesOrHours((int) (ConnectTimeManager.getInstance().getRemainingMillis() / 1000));

        // With more than MILLIS_PER_HOUR remaining, the plain get-time text is shown; at or below
        // it, the stop-remind text is shown with the remaining time filled in.
        if (ConnectTimeManager.getInstance().getRemainingMillis() > TimeUtils.MILLIS_PER_HOUR) {
            descTextView.setText(getResources().getString(R.string.dialog_vpn_get_time_desc));
        } else {
            descTextView.setText(getResources().getString(R.string.dialog_vpn_stop_remind_desc, currentTime));
        }

        refreshTimeText();
    }

    /**
     * Stretches the dialog to full width, sizes its height to its content and pins it to the top;
     * without a dialog or window nothing changes.
     */
    private void adjustWindow() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * A dismiss error is logged rather than thrown, and instance is not cleared here.
     */
    public static void dismissRemindDialog() {
        if (instance == null) {
            return;
        }
        try {
            instance.dismiss();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    private void setClickListeners() {
        getView().findViewById(R.id.img_cot_time_remind_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        getView().findViewById(R.id.rl_get_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetTimeReport.reportClickRemind(getContext());
                // The Boolean set by refreshTimeText: true when the video amount was shown, false
                // for the normal one.
                Boolean isVideoShow = (Boolean) getItView.getTag();
                // The same paths as the summary's launch sources 1002 (video) and 1003 (normal).
                AddConnectTimeItemView timeRow = findTimeRow();
                if (isVideoShow) {
                    timeRow.getGetPremiumBtn().setClickListenerFromSource(true);
                } else {
                    timeRow.getNormalTime(getActivity(), false);
                }
                dismiss();
            }
        });
    }

    /**
     * The time row of the host screen: the connected summary's, or Home's.
     */
    private AddConnectTimeItemView findTimeRow() {
        // Prefers the summary page's row and falls back to Home's; getActivity is the host that
        // showed the dialog.
        View row = getActivity().findViewById(R.id.summary_add_time_view_container);
        return row != null ? (AddConnectTimeItemView) row
                : getActivity().findViewById(R.id.add_connect_time_item_view);
    }

    private void initCountdown() {
        // Two color resources are passed to the countdown, which then writes into the credit
        // title.
        timeCountdown = new ConnectTimeCountdown(R.color.color_202125, R.color.color_FF0000);
        timeCountdown.bind(getActivity(), creditTitleView, null);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindTexts must run before initCountdown, since it looks up creditTitleView, which the
        // ticker binds to. It also sets the tag the click handler reads.
        setClickListeners();
        adjustWindow();
        bindTexts();
        initCountdown();
        GetTimeReport.reportShowRemind(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is made transparent and the title feature is requested here, before the
        // inflated view becomes the dialog's content, since requestFeature must come before
        // content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Added before the preload so the load result can reach the listener.
        RewardAdHandler.addLoadListener(adListener);
        RewardAdHandler.preloadAd(getActivity(), "");
        return inflater.inflate(R.layout.dialog_time_cot, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // timeCountdown is created in onActivityCreated, which runs before onResume.
        timeCountdown.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with show in onResume, so the countdown runs only while the dialog is started.
        timeCountdown.hide();
    }
}
