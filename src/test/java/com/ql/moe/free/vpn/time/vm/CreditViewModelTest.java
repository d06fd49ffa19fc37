package com.ql.moe.free.vpn.time.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.ql.moe.free.vpn.common.gottime.CreditTimeManager;
import com.ql.moe.free.vpn.common.gottime.FreshCredit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import credit.CreditResponse;
import credit.RewardResponse;
import host.StaticHost;

/**
 * The time row's credit paths as far as they run without Home: the free-time request and the
 * video reward reach the row's view model after their delays, and a free-time grant starts the
 * cooldown that refuses the next tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditViewModelTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        // The store is a process-wide singleton: start from a fresh one on this app.
        FreshStore.open(app);
        FreshCredit.clearListeners();
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    @Test
    public void freeTimeArrivesAfterItsDelayAndStartsTheCooldown() {
        CreditViewModel viewModel = new CreditViewModel(app);
        CreditTimeManager credit = CreditTimeManager.getInstance();
        assertTrue(credit.isCreditReady());

        credit.scheduleCredit(app, 5000);
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(viewModel.getRewardResult().getValue());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        RequestResult<CreditResponse> result = viewModel.getRewardResult().getValue();
        assertEquals(0, result.getCode());
        assertEquals(3, result.getData().getWaitSeconds());
        // A second tap now falls in the cooldown, which the row refuses.
        assertFalse(credit.isCreditReady());
        assertTrue(credit.getRemainingSeconds() > 0);
    }

    @Test
    public void videoRewardReachesTheRewardResultUnhandled() {
        CreditViewModel viewModel = new CreditViewModel(app);

        CreditTimeManager.getInstance().scheduleStatusCheck(app, true, 2000);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        RequestResult<RewardResponse> result = viewModel.getRewardLiveData().getValue();
        assertTrue(result.isSuccess());
        assertFalse(result.getData().isHandled());
    }
}
