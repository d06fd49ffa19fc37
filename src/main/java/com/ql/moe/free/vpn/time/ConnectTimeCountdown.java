/*
 * Turns ConnectTimeManager State codes, observed as (code, millis) pairs from TimeViewModel, into
 * a remaining-time label and an optional circular progress. bind must run before show, hide or
 * updateView: those pass the stored TextView to ConnectTimeManager.updateTimeView, which returns
 * at once for a null view. COUNTING and EXPIRED pairs carry the milliseconds left, from which the
 * label and a percentage of the first total seen are derived. TIME_ENOUGH and TIME_SAVED reset
 * that total and start the countdown again.
 */
package com.ql.moe.free.vpn.time;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.ql.moe.free.vpn.TimeViewModel;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.ql.moe.free.vpn.common.ui.CircleView;

/**
 * Drives a TextView and an optional CircleView from the (code, millis) pairs of
 * TimeViewModel.
 */
public class ConnectTimeCountdown {
    private int activeColor = com.ql.moe.free.vpn.R.color.color_0BD186;
    private int inactiveColor = com.ql.moe.free.vpn.R.color.color_FF0000;
    private TextView timeView;
    /**
     * Serves as the 100% mark for progress. 0 means not yet known, and the next COUNTING or
     * EXPIRED pair fills it in.
     */
    private long totalMillis = 0;

    public ConnectTimeCountdown(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    public ConnectTimeCountdown() {
    }

    private void onFinished(FragmentActivity context) {

    }


    private void onStateChanged(CircleView circleView, TextView timeView, FragmentActivity context, Pair<Integer, Long> pair) {
        // A null pair or a null code is ignored.
        if (pair != null && pair.first != null) {
            switch (pair.first) {
                case ConnectTimeManager.State.TIME_ENOUGH:
                    totalMillis = ConnectTimeManager.getInstance().getRemainingMillis();
                    updateView(true);
                    break;
                case ConnectTimeManager.State.COUNTING:
                case ConnectTimeManager.State.EXPIRED:
                    // The first pair after a reset fixes the total. For example, with a total of
                    // 3,600,000 ms and a pair of 1,800,000 ms, progress is 50. If both are 0,
                    // 0f/0f is NaN and the int cast gives 0.
                    if (totalMillis == 0) {
                        totalMillis = pair.second;
                    }
                    Integer progress = (int) (((float) pair.second / (float) totalMillis) * 100f);
                    if (circleView != null)
                        circleView.setProgress(progress);
                    // Integer division truncates, so 59,999 ms shows as 59 seconds.
                    int seconds = (int) (pair.second / 1000);
                    showTime(timeView, seconds);
                    // Tick listeners hear only at 1200 seconds or less, and only while
                    // AppUtils.isAppForeground() is true.
                    if (seconds <= (20 * 60) && AppUtils.isAppForeground()) {
                        ConnectTimeManager.getInstance().notifyTickListeners(seconds);
                    }
                    break;
                case ConnectTimeManager.State.COUNTDOWN_END:
                    showTime(timeView, 0);
                    break;
                case ConnectTimeManager.State.TIME_SAVED:
                    totalMillis = ConnectTimeManager.getInstance().getRemainingMillis();
                    updateView(true);
                    break;
                case ConnectTimeManager.State.FINISHED:
                    onFinished(context);
                    break;
                case ConnectTimeManager.State.STOPPED:
                    updateView(false);
                    break;
                default:
                    break;
            }
        }
    }

    private void showTime(TextView timeView, int seconds) {
        if (null == timeView) {
            return;
        }
        // Outside the COUNTING state the label changes only above 7200 seconds; at 7200 or fewer
        // it keeps its previous text.
        if (!ConnectTimeManager.getInstance().isExtended()) {
            if (seconds > 2 * 60 * 60L) {
                final String time = TimeUtils
                        .formatTime(seconds);
                timeView.setText(time);
                timeView.setVisibility(View.VISIBLE);
            }
        } else {
            // While COUNTING, 2 seconds and up are formatted, and 1 or 0 shows the default
            // purchase-time string.
            if (seconds > 1) {
                timeView.setText(TimeUtils
                        .formatTime(seconds));
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setText(timeView.getResources().getString(com.ql.moe.free.vpn.R.string.purchase_vip_default_time));
            }
        }
    }

    public void bind(FragmentActivity context, @NonNull TextView timeView, @Nullable CircleView circleView) {
        this.timeView = timeView;
        // The ViewModel and the observer are both tied to the activity, so updates stop once the
        // activity is destroyed.
        TimeViewModel timeStateViewModel = new ViewModelProvider(context).get(TimeViewModel.class);
        timeStateViewModel.getTimeLiveData()
                .observe(context, (status) -> onStateChanged(circleView, timeView, context, status));
    }

    public void updateView(boolean show) {
        ConnectTimeManager.getInstance().updateTimeView(show, timeView);
    }

    public void hide() {
        updateView(false);
    }

    public void show() {
        updateView(true);
    }
}
