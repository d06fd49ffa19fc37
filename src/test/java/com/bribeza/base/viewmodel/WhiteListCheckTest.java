/*
 * Runs PurchaseViewModel's count fetch against a local BackendServer and then shows the
 * region-limit dialog. Before each fetch, the SIM operator is set on Robolectric's
 * TelephonyManager shadow. check() observes getPurchaseCount on the activity, calls fetchCount and
 * waits on the main looper until two values have arrived, returning them in order.
 */
package com.bribeza.base.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.dialog.RegionsLimitDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import host.StaticHost;
import host.MainLooperWait;

/**
 * Home's region-limit check (the whitelist view model and the limit dialog) in a plain activity;
 * HomeRegionLimitTest runs it through Home.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListCheckTest {
    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and the returned port becomes the host StaticHost reads
        // from its system property.
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    private List<Integer> check(AppCompatActivity activity, String simOperator) throws InterruptedException {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
        PurchaseViewModel model = new PurchaseViewModel();
        List<Integer> results = new ArrayList<>();
        // LiveData delivers only to observers whose lifecycle is active, and setup() has taken the
        // activity to resumed, so every posted value is recorded.
        model.getPurchaseCount().observe(activity, results::add);
        model.fetchCount();
        // Waits for two values: the first observed one, which is -1 in both checks below, and the
        // fetched result.
        MainLooperWait.until(() -> results.size() >= 2);
        return results;
    }

    @Test
    public void aLimitedRegionGetsNineAndTheLimitDialog() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The two operators give different results. The first yields 0 and the second yields 9,
        // which is the limited case.
        assertEquals("[-1, 0]", check(activity, "310260").toString());
        List<Integer> limited = check(activity, "46000");
        assertEquals("[-1, 9]", limited.toString());

        // Home shows it on each start while limited: once shown, it is not shown twice
        RegionsLimitDialogFragment.show(activity.getSupportFragmentManager());
        // Idling the main looper lets the first show finish before the second call, so the check
        // covers a dialog already on screen rather than two pending requests.
        shadowOf(Looper.getMainLooper()).idle();
        RegionsLimitDialogFragment.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.regions_limit_desc), message.getText().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
