/*
 * Shows a full-screen, non-cancelable dialog with the free VPN time just granted and the time now
 * remaining. The static show keeps one tracked instance: it dismisses any previous one, stores the
 * granted seconds and shows the new fragment. Once the view exists, onViewCreated wires the
 * buttons, fills the texts and starts loading an ad for another scene. On confirm, the granted
 * amount is compared with the two cloud-configured grant sizes to pick which report to send and
 * whether to show an ad.
 */
package com.ql.moe.free.vpn.dialog.time;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.report.biz.GetTimeReport;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.ql.moe.free.vpn.time.ConnectTimeManager;
import com.telsavio.handler.handler.AdSceneHandler;

/**
 * 获取免费 VPN 时长后结果展示
 */
public class TimeResultDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

    /**
     * Holds the dialog last shown so the next show call can dismiss it first; dismissing through
     * the buttons leaves this field set.
     */
    private static TimeResultDialogFragment instance;

    /**
     * Granted amount in seconds, assigned by show before the fragment is displayed and read by
     * bindData and onClick.
     */
    private long grantedSec;

    private TextView confirmButton;
    private TextView timeText;
    private TextView descText;

    public static TimeResultDialogFragment show(FragmentManager fragmentManager, long grantedSec) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new TimeResultDialogFragment();
        instance.grantedSec = grantedSec;
        instance.show(fragmentManager, TimeResultDialogFragment.class.getSimpleName());
        // The flag is stored on the fragment and applied to its dialog, so back presses and
        // outside taps do not close it.
        instance.setCancelable(false);
        return instance;
    }

    private void initViews() {
        confirmButton = getView().findViewById(R.id.tv_point_btn);
        timeText = getView().findViewById(R.id.tv_get_time);
        descText = getView().findViewById(R.id.tv_vip_reward_desc);

        confirmButton.setOnClickListener(this);

        // If the layout has no close view, the exception is caught and the dialog still shows,
        // closable only through the confirm button.
        try {
            View closeButton = getView().findViewById(R.id.img_cot_time_remind_close);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception ignore ) {}
    }

    private void bindData() {
        confirmButton.setText(R.string.dialog_credit_get_it);
        // grantedSec is already in seconds, so unlike the remaining time below it needs no
        // division before formatting.
        timeText.setText("+" + TimeUtils.formatMinutesOrHours((int) grantedSec));
        // getRemainingMillis is in milliseconds and the formatter takes seconds. For example, 90000
        // ms becomes 90.
        long remainSec = ConnectTimeManager.getInstance().getRemainingMillis() / 1000;
        String descTimeText = TimeUtils.formatClockOrDays((int) remainSec);
        // The remaining time is inserted into the format string resource, and the result is parsed
        // as HTML so that markup in the resource is rendered.
        descText.setText(Html.fromHtml(getResources().getString(R.string.dialog_vpn_get_result_time_desc, descTimeText)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_point_btn) {
            dismiss();

            // Matching is by exact value. If both configured sizes are equal, the first branch
            // wins. Any other amount sends no report and shows no ad.
            if (grantedSec == CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec()) {
                GetTimeReport.reportGetFreeAction3(getContext());
                AdSceneHandler.showAd(getActivity(), "ad_scenes_get_free", null);
            } else if (grantedSec == CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec()) {
                GetTimeReport.reportGetVideoAction3(getContext());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super result is discarded; the layout inflated on the next line is the view the
        // fragment uses.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_get_time_result, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindData();
        // Preloads an ad under a scene key that differs from the one shown on confirm.
        AdSceneHandler.loadAd(getContext(), "ad_scenes_credit_dialog");
    }
}
