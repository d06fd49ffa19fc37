package com.ql.moe.free.vpn;

import android.app.Application;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;

import java.util.concurrent.Executors;

/**
 * The manifest's application: sets up the app-wide holders, the engine's context and the app's
 * starters, and holds the engine connection the summary screens share.
 */
public class QLApplication extends Application {

    private final ShadowsocksConnection shadowsocksConnection = new ShadowsocksConnection(true);

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is set up for this process's files (MMKVStore keeps its first instance for good).
        Core.app = this;
        com.tencent.mmkv.MMKV.initialize(this, null);
        com.bribeza.base.app.AppHolder.INSTANCE.init(this);
        // H6: the backend host setting (points the backend at this machine).
        new zendatra.AppInitializer.Builder()
                .setApplication(this)
                .setExecutorService(Executors.newSingleThreadExecutor())
                .start();
        new quanotro.RetrofitInitializer.Config().withApplication(this).initialize();
    }

    public ShadowsocksConnection getShadowsocksConnection() {
        return shadowsocksConnection;
    }
}
