package com.bribeza.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starting screens.
 */
public class ActivityUtil {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * From a context that is not an Activity the screen starts in a new task.
     */
    public static void startFromContext(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
