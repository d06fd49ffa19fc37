/*
 * Checks the per-app proxy screen under Robolectric with three packages in the shadow package
 * manager, two asking for INTERNET and one not, and reads its effect through AppProxyManager and
 * the stored keys. Setup opens a fresh store and clears ProxyAppCache so the list is built from
 * these packages. The open helpers bring the screen up with its list loaded, row lays the list out
 * so a holder exists, and openOptions shows the option dialog whose export and import pass through
 * the clipboard. The counter reads (n/m): n apps going through the VPN out of m listed.
 */
package com.ql.moe.free.vpn.common.appproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProxyAppsActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStore.open(app);
        // The cache is static; clearing it keeps an earlier test's app list from being shown
        // instead of these packages.
        ProxyAppCache.clear();
        install("com.example.alpha", "Alpha", true);
        install("com.example.beta", "Beta", true);
        install("com.example.offline", "Offline", false);
    }

    private void install(String packageName, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Only INTERNET apps are listed, which is why the counter's total is 2 with three
        // installed.
        info.requestedPermissions = internet ? new String[] {Manifest.permission.INTERNET} : new String[0];
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Polls for up to 5 s of real time, sleeping 10 ms and then idling the main looper so results
     * posted from a loading thread arrive; fails with "timed out" past the deadline.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ProxyAppsActivity openInCustomMode() throws InterruptedException {
        ProxyAppsActivity activity = Robolectric.buildActivity(ProxyAppsActivity.class).setup().get();
        // The list stays hidden until custom mode is on; the click on the status row turns it on
        // and starts loading, which ends when the progress bar is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_app_proxy_list).getVisibility());
        activity.findViewById(R.id.ll_custom_mode_status).performClick();
        waitFor(() -> activity.findViewById(R.id.app_proxy_progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    private static View row(ProxyAppsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.app_proxy_list);
        // Measuring and laying out at 1080 by 1920 creates the row views; without it
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void customModeTogglesAppsAndLeavingSendsHomeOneReconnect() throws Exception {
        ProxyAppsActivity activity = openInCustomMode();
        TextView info = activity.findViewById(R.id.tv_proxy_info);
        assertEquals("(2/2)", info.getText().toString());
        assertEquals("Alpha", ((TextView) row(activity, 0).findViewById(R.id.app_proxy_app_name_tv)).getText().toString());

        // Alpha off: it bypasses the VPN, which the profile reads.
        row(activity, 0).performClick();
        assertEquals("(1/2)", info.getText().toString());
        // Bypassing apps are stored newline-joined, and custom mode means global mode is off.
        assertEquals("com.example.alpha", AppProxyManager.getPackageNames(app));
        assertEquals(false, AppProxyManager.isGlobalMode());

        // Select all was on (nothing declined): one tap turns every app off, the next on.
        activity.findViewById(R.id.menu_app_proxy_select_all).performClick();
        assertEquals("(0/2)", info.getText().toString());
        // Beta follows Alpha because entries are appended in the order apps leave the VPN.
        assertEquals("com.example.alpha\ncom.example.beta", AppProxyManager.getPackageNames(app));
        activity.findViewById(R.id.menu_app_proxy_select_all).performClick();
        assertEquals("(2/2)", info.getText().toString());
        // An empty string means no app bypasses.
        assertEquals("", AppProxyManager.getPackageNames(app));

        // A change was made, so leaving starts Home with the HOME action and the proxy-apps
        // source; the null after it shows only one start was sent.
        activity.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.github.shadowsocks.action.HOME", home.getAction());
        assertEquals(ProxyAppsActivity.LAUNCH_SRC_PROXY_APPS, home.getIntExtra("home_activity_launch_src", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Custom mode and Beta bypassing, stored before the screen opens: showing them is no change.
     */
    private ProxyAppsActivity openStoredCustomMode() throws InterruptedException {
        // Written before the build so the screen reads custom mode on creation, with no click on
        // the mode row.
        YoloCache.put(AppProxyManager.KEY_GLOBAL_MODE, false);
        YoloCache.put(AppProxyManager.KEY_BYPASS_APPS, "com.example.beta");
        ProxyAppsActivity activity = Robolectric.buildActivity(ProxyAppsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.app_proxy_progress_bar).getVisibility() == View.GONE);
        assertEquals("(1/2)", ((TextView) activity.findViewById(R.id.tv_proxy_info)).getText().toString());
        return activity;
    }

    private void importFromClipboard(ProxyAppsActivity activity, String text, String toast) throws InterruptedException {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("x", text));
        openOptions(activity).getView().findViewById(R.id.rl_proxy_option_import).performClick();
        // Import reports only through a toast; waiting on its text covers work done off the main
        // thread.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedImportChangesNothingAndLeavingStartsNothing() throws Exception {
        ProxyAppsActivity activity = openStoredCustomMode();
        // "hello" is no export, so import fails and the stored bypass list stays as it was.
        importFromClipboard(activity, "hello", "Import Failed! Please Try Again.");
        assertEquals("com.example.beta", AppProxyManager.getPackageNames(app));

        activity.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
        // Nothing changed, so unlike the toggling test leaving starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void optionDialogExportsAndImportsThroughTheClipboard() throws Exception {
        ProxyAppsActivity activity = openStoredCustomMode();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        openOptions(activity).getView().findViewById(R.id.rl_proxy_option_output).performClick();
        // The export is read from the clipboard right after the click, before anything changes the
        // selection.
        String exported = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("copy success", ShadowToast.getTextOfLatestToast());

        // Tapping Alpha turns it off and appends it; importing the earlier export must then
        // restore Beta alone.
        row(activity, 0).performClick();
        assertEquals("com.example.beta\ncom.example.alpha", AppProxyManager.getPackageNames(app));
        importFromClipboard(activity, exported, "Import Successful");
        assertEquals("com.example.beta", AppProxyManager.getPackageNames(app));
        TextView info = activity.findViewById(R.id.tv_proxy_info);
        // The counter refreshes only after the import is applied, hence the wait instead of a
        // direct assert.
        waitFor(() -> "(1/2)".equals(info.getText().toString()));
    }

    private static ProxyOptionDialogFragment openOptions(ProxyAppsActivity activity) {
        activity.findViewById(R.id.menu_app_proxy_more).performClick();
        // The dialog shows through a fragment transaction that runs when the main looper idles;
        // before that the tag lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (ProxyOptionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("proxy_option_dialog_show_tag");
    }
}
