/*
 * Exercises the request manager against a local backend server started on a free port for each
 * test, with the host property pointing requests at it. send issues one request, records whether
 * its callback ran on the main looper, and waits on the main looper until a result arrives,
 * failing if none does. One test checks that a successful reply's data is parsed into the response
 * class. The other checks that a backend error code, an HTTP 404 and an unreachable host each
 * still reach the callback as a failure.
 */
package com.bribeza.networklibrary.http.librequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;
import host.MainLooperWait;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which is then written into the host property.
        int port = BackendServer.start(0);
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    private <T> RequestResult<T> send(String path, Object params, Class<T> cls, AtomicBoolean onMain) {
        AtomicReference<RequestResult<T>> out = new AtomicReference<>();
        RequestManager.getInstance().request(path, params, cls, result -> {
            // Overwritten on each call, so onMain reflects only the most recent request.
            onMain.set(Looper.myLooper() == Looper.getMainLooper());
            out.set(result);
        });
        // The reply comes back from the network side and is posted to the main looper, so the
        // looper has to run until the callback fills out.
        MainLooperWait.until(() -> out.get() != null);
        assertNotNull("no result from " + path, out.get());
        return out.get();
    }

    @Test
    public void parsesTheEnvelopesDataOnTheMainThread() {
        AtomicBoolean onMain = new AtomicBoolean();
        RequestResult<CloudConfigResponse> result =
                send(ApiUrls.CLOUD_CONFIG, Collections.emptyMap(), CloudConfigResponse.class, onMain);

        assertTrue(result.isSuccess());
        assertTrue(onMain.get());
        // These numbers are the values the local backend serves for the cloud config, parsed out
        // of the reply's data.
        assertEquals(3600, result.getData().getVpnTimeNormalSec());
        assertEquals(7200, result.getData().getVpnTimeVideoSec());
        assertEquals(2400, result.getData().getUpgradeConfig().getVersionCode());
        // Confirms exactly one request reached the server for this path.
        assertEquals(1, BackendServer.requestCount(ApiUrls.CLOUD_CONFIG));
    }

    @Test
    public void errorsReachTheCallbackAsFailures() {
        AtomicBoolean onMain = new AtomicBoolean();
        // The backend refuses a want without a region code: its own error code, no data.
        RequestResult<Object> refused = send(ApiUrls.WANT_LOCATION, new BaseRequest(), Object.class, onMain);
        assertFalse(refused.isSuccess());
        // The backend's own error code is surfaced as the result code, with no data parsed.
        assertEquals(1, refused.getCode());
        assertNull(refused.getData());

        // An HTTP error gives its status.
        RequestResult<Object> missing = send("/api/v1/nothing", null, Object.class, onMain);
        assertFalse(missing.isSuccess());
        assertEquals(404, missing.getCode());

        // No server: a network error, still delivered on the main thread.
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:1");
        RequestResult<Object> down = send(ApiUrls.CLOUD_CONFIG, null, Object.class, onMain);
        assertEquals(RequestManager.CODE_NETWORK_ERROR, down.getCode());
        assertTrue(onMain.get());
    }
}
