/*
 * Wraps PackageManager queries and activity launches so that platform failures become an empty
 * list or a false result instead of an exception. withComponent copies an intent and pins it to
 * the activity a ResolveInfo describes, and startActivityForInfo passes that copy to the guarded
 * launch.
 */
package share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {

    // 查询指定Intent 对应的 Activity 列表
    public static List<ResolveInfo> queryActivities(final Context context, final Intent intent, final int flags) {
        final PackageManager packageManager = context.getPackageManager();

        // A runtime failure from the package manager yields a new empty list, so callers can loop
        // over the result without a null check.
        try {
            return packageManager.queryIntentActivities(intent, flags);
        } catch (RuntimeException ignore) {
            return new ArrayList<>();
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public static boolean startActivitySafely(final Context context, final Intent intent) {
        // Catching Throwable rather than only exceptions turns any launch failure into a false
        // return.
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    // 启动指定 Info 对应的Activity
    public static void startActivityForInfo(final Context context, final Intent intent, final ResolveInfo info) {
        final Intent target = withComponent(intent, info);
        startActivitySafely(context, target);
    }

    // 设置Intent的Component
    public static Intent withComponent(final Intent intent, final ResolveInfo info) {
        // Copying leaves the caller's intent untouched. With a null info only the flags are added,
        // and the system still resolves the target itself.
        final Intent result = new Intent(intent);

        if (info != null) {
            final ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
            result.setComponent(component);
        }

        result.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        return result;
    }
}
