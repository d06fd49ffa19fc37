package com.ql.moe.free.vpn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.ql.moe.free.vpn.common.installl.InstallInitializer;

import launch.LaunchHelper;

/**
 * The manifest's application: sets up the app-wide holders, the engine's context and the app's
 * starters, and holds the engine connection the summary screens share.
 */
public class QLApplication extends Application {

    private final ShadowsocksConnection shadowsocksConnection = new ShadowsocksConnection(true);

    /** Started activities; back from 0 after the first start is a hot launch. */
    private int startedActivities;
    private boolean launched;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is set up for this process's files (MMKVStore keeps its first instance for good).
        Core.app = this;
        com.tencent.mmkv.MMKV.initialize(this, null);
        com.bribeza.base.app.AppHolder.INSTANCE.init(this);
        // Also starts zendatra.AppInitializer (the store and billing).
        new quanotro.RetrofitInitializer.Config().withApplication(this).initialize();
        InstallInitializer.init();
        registerActivityLifecycleCallbacks(new LaunchCallbacks());
    }

    public ShadowsocksConnection getShadowsocksConnection() {
        return shadowsocksConnection;
    }

    private class LaunchCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && launched) {
                LaunchHelper.onHotLaunch(activity);
            }
            launched = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
