/*
 * Puts an upgrade config straight into the cloud config manager's cached field, starts
 * HomeActivity and looks among the shown dialogs for the one holding the update button. A version
 * code one above the build's, with force on, shows the popup with the configured title, and Back
 * leaves it up. An equal version code shows no popup.
 */
package com.ql.moe.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;
import com.ql.moe.free.vpn.common.bean.UpgradeConfigBean;
import com.ql.moe.free.vpn.common.cloud.CloudConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Home's upgrade check against the cloud config's version code. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityUpgradeTest {

    private static void useUpgrade(int versionCode, boolean force) throws Exception {
        // Sets up the cache singleton on the test application before Home starts.
        YoloCache.getInstance(RuntimeEnvironment.getApplication());
        UpgradeConfigBean upgrade = new UpgradeConfigBean();
        upgrade.setVersionCode(versionCode);
        upgrade.setTitle("New version");
        upgrade.setUpdateDesc("Faster connections.");
        upgrade.setForceUpdate(force);
        CloudConfigResponse config = new CloudConfigResponse();
        // Sets a very long cloud update delay; half of Long.MAX_VALUE still leaves room to add a
        // millisecond timestamp without overflowing a long.
        config.setCloudUpdateDelayMs(Long.MAX_VALUE / 2);
        config.setUpgradeConfig(upgrade);
        // The field is private, so reflection swaps the manager's config for the one built above.
        Field cached = CloudConfigManager.class.getDeclaredField("cachedConfig");
        cached.setAccessible(true);
        cached.set(CloudConfigManager.getInstance(), config);
    }

    private static Dialog upgradePopup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The popup is recognized by its update button, not by dialog class, and only while it
            // is still showing.
            if (dialog.isShowing() && dialog.findViewById(R.id.update_btn) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void newerForcedVersionShowsAPopupThatStaysUp() throws Exception {
        useUpgrade(BuildConfig.VERSION_CODE + 1, true);
        Robolectric.buildActivity(HomeActivity.class).setup();

        Dialog popup = upgradePopup();
        assertNotNull(popup);
        assertEquals("New version", ((TextView) popup.findViewById(R.id.update_title)).getText().toString());
        // With force on, Back must not dismiss the popup.
        popup.onBackPressed();
        assertTrue(popup.isShowing());
    }

    @Test
    public void sameVersionShowsNoPopup() throws Exception {
        useUpgrade(BuildConfig.VERSION_CODE, false);
        Robolectric.buildActivity(HomeActivity.class).setup();

        // Same as asserting that no showing dialog holds the update button.
        assertFalse(upgradePopup() != null);
    }
}
