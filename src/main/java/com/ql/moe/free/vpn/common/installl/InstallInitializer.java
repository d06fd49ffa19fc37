/*
 * Registers a callback with the install manager, then starts tracking. When the referrer is ready
 * or install info arrives, the callback runs the app initializer, refreshes the cloud config and
 * sets up install attribution, with the last two in opposite orders in the two callbacks. The
 * listener is added before tracking starts, so no callback can fire before it is registered.
 */
package com.ql.moe.free.vpn.common.installl;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.installl.InstallInfoListener;
import com.bribeza.base.installl.InstallManager;
import com.bribeza.base.installl.bean.InstallInfoBean;

import startup.Initializer;
import startup.InstallAttribution;

public class InstallInitializer extends InstallManager {

    public static void init() {
        InstallManager.addListener(new InstallInfoListener() {
            @Override
            public void onReferrerReady() {
                // This call is also made in onInstallInfo, so it runs once for each of the two
                // callbacks that fires.
                Initializer.INSTANCE.initialize();
                AppHolder app = AppHolder.INSTANCE;
                com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().refreshConfig(app.getContext());
                InstallAttribution.init(app.getContext());

            }

            @Override
            public void onGpReferrerReady() {

            }

            @Override
            public void onInstallInfo(boolean b, InstallInfoBean installInfoBean) {
                Initializer.INSTANCE.initialize();

                AppHolder app = AppHolder.INSTANCE;
                InstallAttribution.init(app.getContext());
                com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().refreshConfig(app.getContext());

            }


        });
        // No AppsFlyer dev key ships with this build.
        InstallManager.startTracking(AppHolder.INSTANCE.getContext(), "");
    }
}
