package com.ql.moe.free.vpn;

import android.content.Context;
import android.view.View;

import com.ql.moe.free.vpn.time.AddConnectTimeItemView;

/**
 * Home's guides: the connect-time guide icon shown until the user starts a connect, and the
 * add-time guide that HomeHelper.updateTimeGuide shows once it is asked for.
 */
public class GuideHelper {

    /** The guides keep their state in HomeHelper; nothing to set up per page. */
    public void init(HomeActivity activity, AddConnectTimeItemView addTimeItemView) {
    }

    public void attachCotGuide(View guide) {
        if (guide != null) {
            guide.setVisibility(HomeHelper.hasConnected ? View.GONE : View.VISIBLE);
        }
    }

    public void hideCotGuide(View guide) {
        if (guide != null) {
            guide.setVisibility(View.GONE);
        }
    }

    public void showAddTimeGuide(Context context, boolean fromLaunch) {
        HomeHelper.timeGuideShown = true;
    }
}
