/*
 * Drives the billing singleton under Robolectric against a billing client whose purchases the test
 * sets and clears itself, recording what the purchase flow reports to its listeners. setUp reopens
 * the store, marks the purchase catalogue as just refreshed and clears test purchases. Each test
 * then calls initialize and idles the main looper so queued callbacks run before the assertions.
 * Listeners added through listen are remembered and removed in tearDown, because the manager
 * outlives a single test. The two tests cover launches with nothing purchasable and a purchase
 * restored at start-up that then counts as owned and premium.
 */
package com.bribeza.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bribeza.base.app.AppHolder;
import com.bribeza.base.auth.PremiumManager;
import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.VipPurchaseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import steeply.VerifySubRequest;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /** Writes down what the purchase flow tells its listener. */
    static class Recorder extends IapListener {
        /**
         * Each entry is a prefix naming the callback, followed by the first product id and the
         * type string for purchases, or the product id for failures; onFailure logs a bare
         * "failure". Tests compare the whole list through its toString, e.g.
         * "[launchFailed:vip_lifetime]".
         */
        final List<String> events = new ArrayList<>();

        /**
         * Left empty so these three callbacks never show up in events.
         */
        @Override public void onAttest() { }
        @Override public void onComplete() { }
        @Override public void onEvent(String name, String value) { }
        @Override public void onPurchaseDetails(ProductDetails d, Purchase p, String type) { events.add("inapp:" + p.getProducts().get(0) + ":" + type); }
        /**
         * A purchase restored by initialize arrives here with type "old", so restoring vip_month
         * is recorded as "subs:vip_month:old".
         */
        @Override public void onPurchased(BillingResult r, Purchase p, ProductDetails d, String type) { events.add("subs:" + p.getProducts().get(0) + ":" + type); }
        @Override public void onFailure(int code, String message, VerifySubRequest extra, ProductDetails d, String type) { events.add("failure"); }
        @Override public void onLaunchFailed(String productType, String productId) { events.add("launchFailed:" + productId); }
        @Override public void onOneTimePurchaseFailure(int code, String message, String productId) { events.add("inappFailure:" + productId); }
        @Override public void onSubsFailure(int code, String message, String productId, boolean canceled) { events.add("subsFailure:" + productId); }
    }

    private Application app;
    /**
     * Every listener a test registered, so tearDown can remove each from the process-wide manager
     * and no later test receives stale callbacks.
     */
    private final List<IapListener> added = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.init(app);
        resetStore(app);
        // the catalogue counts as fresh, so start-up asks no backend here
        YoloCache.put("sp_iap_update_config_time", System.currentTimeMillis());
        // With no test purchase on the client, initialize has nothing to restore unless a test
        // sets one.
        BillingClient.clearTestPurchases();
    }

    @After
    public void tearDown() {
        for (IapListener l : added) {
            BillingManager.INSTANCE.removeListener(l);
        }
        // Cleared again so a purchase set in one test doesn't survive into the next.
        BillingClient.clearTestPurchases();
    }

    /** The store is a process-wide singleton: each test starts from a fresh one on its app. */
    static void resetStore(Application app) throws Exception {
        FreshStore.open(app);
    }

    private void listen(IapListener l) {
        added.add(l);
        BillingManager.INSTANCE.addListener(l);
    }

    /**
     * Runs every task queued on the main looper; billing results are delivered there, so an
     * assertion made right after a call would see nothing yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the boolean the manager's callback passed for this product type, or null if the
     * callback didn't run during idle. A null makes assertTrue or assertFalse fail with a
     * NullPointerException on unboxing.
     */
    private Boolean check(String type) {
        AtomicReference<Boolean> owned = new AtomicReference<>();
        BillingManager.INSTANCE.checkPurchases(b -> {
            owned.set(b);
            // The callback is a Kotlin function, so it has to return Unit.
            return Unit.INSTANCE;
        }, type);
        idle();
        return owned.get();
    }

    @Test
    public void anUnpaidLaunchFailsAndTellsTheUser() {
        // A fully set-up activity for launchPurchase to start the purchase flow from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager.INSTANCE.initialize(app, false);
        idle();
        Recorder recorder = new Recorder();
        listen(recorder);
        // Added through listen as well, so tearDown removes it together with the recorder.
        listen(new VipPurchaseListener());

        BillingManager.INSTANCE.launchPurchase(activity, "subs", "vip_month");
        idle();

        // A subscription that can't be launched reaches none of the recorder's callbacks; the user
        // is told only by the unavailable toast.
        assertTrue(recorder.events.toString(), recorder.events.isEmpty());
        assertEquals(app.getString(R.string.iap_purchase_unavailable), ShadowToast.getTextOfLatestToast());
        // A one-time product that can't be launched is, by contrast, reported through
        // onLaunchFailed.
        BillingManager.INSTANCE.launchPurchase(activity, "inapp", "vip_lifetime");
        idle();
        assertEquals("[launchFailed:vip_lifetime]", recorder.events.toString());
        // Nothing was bought, so neither type is owned and premium stays off.
        assertFalse(check("subs"));
        assertFalse(check("inapp"));
        assertFalse(PremiumManager.INSTANCE.isPremium());
    }

    @Test
    public void aTestSetPurchaseIsRestoredAndSeenAsOwned() {
        BillingManager.INSTANCE.initialize(app, false);
        idle();
        assertFalse(check("subs"));
        assertFalse(PremiumManager.INSTANCE.isPremium());

        // Set after the first initialize, so the second initialize below is the one that finds and
        // restores it.
        Purchase purchase = BillingClient.setTestPurchase(app, "subs", "vip_month");
        Recorder recorder = new Recorder();
        listen(recorder);
        BillingManager.INSTANCE.initialize(app, false);
        idle();

        assertEquals("[subs:vip_month:old]", recorder.events.toString());
        // Restoring acknowledges the purchase as well as reporting it to listeners.
        assertTrue(purchase.isAcknowledged());
        assertTrue(check("subs"));
        assertTrue(PremiumManager.INSTANCE.isPremium());
    }
}
