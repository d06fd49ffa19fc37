package setup;

import android.app.Activity;

import com.ql.moe.free.vpn.common.ui.StatusBarUtils;

/**
 * Window setup a full-screen page applies before its content is set.
 */
public class ActivitySetup {
    public static void apply(Activity activity) {
        StatusBarUtils.setStatusBarHidden(activity.getWindow(), true);
    }
}
