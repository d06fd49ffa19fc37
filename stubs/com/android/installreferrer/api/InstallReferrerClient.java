// Stand-in for the Play install referrer client: no Play Store here. It connects at once and answers
// the referrer given by the system property "install.referrer" (empty when unset).
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
    }

    private boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        connected = true;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK));
    }

    public ReferrerDetails getInstallReferrer() throws android.os.RemoteException {
        if (!connected) {
            throw new IllegalStateException("not connected");
        }
        return new ReferrerDetails(System.getProperty("install.referrer", ""));
    }

    public void endConnection() {
        connected = false;
    }
}
