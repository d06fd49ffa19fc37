/*
 * Shows a non-cancelable dialog that credits a fixed 600 seconds of connection time and offers a
 * cloud-configured amount for watching a reward video. The static show dismisses any tracked
 * dialog, shows a new one and credits the time manager. Views are wired and filled later, in
 * onActivityCreated. The close icon only dismisses; the action area starts a reward video through
 * the helper and then dismisses.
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
import androidx.fragment.app.FragmentActivity;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.RewardVideoHelper;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.ql.moe.free.vpn.time.ConnectTimeManager;

public class TimeUnFinishVideoDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

    /**
     * Holds the dialog last shown so the next show call can dismiss it before replacing it.
     */
    private static TimeUnFinishVideoDialogFragment currentInstance;

    private TextView titleText;
    private TextView timeText;
    private TextView descText;

    public static void show(FragmentActivity activity) {
        if(currentInstance != null) {
            currentInstance.dismiss();
        }
        currentInstance = new TimeUnFinishVideoDialogFragment();
        // Shown under an empty tag.
        currentInstance.show(activity.getSupportFragmentManager(), "");
        // The 600 the title shows is given once a show, not again when the views are bound anew.
        ConnectTimeManager.getInstance().addTimeSeconds(600L);
    }

    private void initViews() {
        titleText = getView().findViewById(R.id.tv_get_time_sec_title);
        descText = getView().findViewById(R.id.tv_un_finish_desc);
        timeText = getView().findViewById(R.id.tv_un_finish_time_btn);

        getView().findViewById(R.id.iv_un_finish_close).setOnClickListener(this);
        getView().findViewById(R.id.rl_un_finish_btn).setOnClickListener(this);
    }

    private void bindData() {
        // Two amounts appear. The title shows the fixed 600 already credited in show. The button
        // and description show the cloud video reward. With 1800 configured, the title shows 600
        // formatted and the button 1800 formatted.
        int videoAddedTimeSec = CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec();
        int videoTimeSec = 600;
        titleText.setText("+" + TimeUtils.formatMinutesOrHours(videoTimeSec));
        timeText.setText("+" + TimeUtils.formatMinutesOrHours(videoAddedTimeSec));
        descText.setText(Html.fromHtml(getContext().getResources().getString(R.string.dialog_credit_tips_body,
                TimeUtils.formatMinutesOrHours(videoAddedTimeSec))));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindData();

        // Set after the views are bound, so back presses and outside taps do not close the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_un_finish_close:
                dismiss();
                break;
            case R.id.rl_un_finish_btn:
                // The video is started before dismiss, while getActivity still returns the host
                // activity.
                RewardVideoHelper.watchVideo(getActivity());
                dismiss();
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_get_time_video_un_finish, container);
    }
}
