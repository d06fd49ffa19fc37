/*
 * Full-screen dialog that offers a rewarded video to unlock VIP servers before connecting.
 * showDialog reuses any dialog already registered under the class tag, or creates and shows a new
 * one. onCreateView inflates the layout, onActivityCreated finds the views and binds this fragment
 * as their click listener, and onClick either dismisses the dialog or starts the ad flow. The ad
 * result goes to onAdsCallback, which records it in HomeHelper.adRewarded and reports a successful
 * unlock.
 */
package com.ql.moe.free.vpn.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ql.moe.free.vpn.HomeHelper;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.report.biz.UacReport;
import com.ql.moe.free.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.telsavio.handler.handler.RewardAdHandler;
import com.bribeza.base.util.Toaster;

public class PreConnectVipServerDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

    /**
     * The dialog last shown; this static field keeps it and its views alive.
     */
    private static PreConnectVipServerDialogFragment instance = null;
    private Context context;

    private View rootView;

    private LinearLayout watchVideoDesc;

    /**
     * On success it reports the unlock; the flag is written in either case, so a failed or skipped
     * ad sets it back to false.
     */
    private void onAdsCallback(boolean success, long sourceEvent, long amount, Activity activity) {
        if (success) {
            UacReport.reportUnlockedVipServers(getContext());
        }
        HomeHelper.adRewarded = success;

    }

    /**
     * Must run after onCreateView, which sets rootView; the description text is HTML from a string
     * resource, parsed with Html.fromHtml.
     */
    private void initViews() {
        watchVideoDesc = rootView.findViewById(R.id.dialog_watch_video_now_again_desc);
        TextView tvVipServerDesc = rootView.findViewById(R.id.tv_vip_pre_connect_info);
        tvVipServerDesc.setText(Html.fromHtml(getString(R.string.dialog_result_ads_watch_pre_connect_vip)));
    }

    public static PreConnectVipServerDialogFragment showDialog(FragmentManager fragmentManager) {
        // A dialog already in this fragment manager (shown, or restored with its activity) is kept.
        Fragment shown = fragmentManager.findFragmentByTag(PreConnectVipServerDialogFragment.class.getSimpleName());
        if (shown != null) {
            return (PreConnectVipServerDialogFragment) shown;
        }
        instance = new PreConnectVipServerDialogFragment();
        // A new object for each show, under the class simple name as the tag.
        instance.show(fragmentManager, PreConnectVipServerDialogFragment.class.getSimpleName());
        return instance;
    }

    private void bindListeners() {

        View closeButton = rootView.findViewById(R.id.dialog_result_close_btn);
        closeButton.setOnClickListener(this);

        watchVideoDesc.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Two views share this listener; they are told apart by id, and any other id does nothing.
        switch (v.getId()) {
            case R.id.dialog_result_close_btn:
                dismiss();
                break;
            case R.id.dialog_watch_video_now_again_desc:
                if (RewardAdHandler.isAdReady(getContext())) {
                    // The cast assumes the host activity is an AppCompatActivity; onAdsCallback
                    // receives the ad result.
                    RewardAdHandler.showAd((AppCompatActivity) getActivity(),
                            "ad_scenes_unblock_vip_server",
                            this::onAdsCallback, null);
                    // Set right after showAd is called, so the pending mark is in place before the
                    // result arrives.
                    HomeHelper.adResultPending = true;
                } else {
                    // When no ad is ready, this starts a load and shows a toast, and the user has
                    // to tap again once it is ready; the pending flag is left unchanged.
                    RewardAdHandler.loadAd(getActivity(), "");
                    Toaster.show(R.string.video_ads_is_loading_txt);
                }

                break;

            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The context is taken from the inflater only once and kept for the fragment's lifetime.
        if (context == null) {
            context = inflater.getContext();
        }

        rootView = inflater.inflate(R.layout.dialog_pre_connect_vip_video, container);
        return rootView;
    }
}
