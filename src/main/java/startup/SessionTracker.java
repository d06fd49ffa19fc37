package startup;

import android.content.Context;

import com.bribeza.base.app.AppHolder;
import com.ql.moe.free.vpn.HomeHelper;
import com.ql.moe.free.vpn.common.report.biz.AppReportUtils;

/**
 * A launch (cold or hot) starts a session: the daily active report (at most once a day) and the
 * 24-hour retention check.
 */
public final class SessionTracker {
    public static final SessionTracker INSTANCE = new SessionTracker();

    private SessionTracker() {
    }

    public void start() {
        Context context = AppHolder.INSTANCE.getContext();
        HomeHelper.reportActiveDay(context);
        AppReportUtils.reportRetention(context);
    }
}
