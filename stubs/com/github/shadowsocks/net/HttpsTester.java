// Stand-in for the VPN engine's HttpsTester (shadowsocks): no request; the result tells whether the engine is connected.
package com.github.shadowsocks.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HttpsTester {
    public static final HttpsTester INSTANCE = new HttpsTester();

    private HttpsTester() {
    }

    /** Test result: 0 when the connection works, 1 when it does not. */
    public static final class Result {
        private final int code;

        Result(int code) {
            this.code = code;
        }

        public int getStatus() {
            return code;
        }
    }

    /** Tests the connection; the callback, if any, gets the result on the main looper. */
    public void test(Context context, Function1<Result, Unit> callback) {
        int code = Core.engine.getState() == BaseService.State.Connected.ordinal() ? 0 : 1;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(new Result(code)));
        }
    }
}
