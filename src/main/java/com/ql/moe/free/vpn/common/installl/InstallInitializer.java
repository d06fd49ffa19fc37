package com.ql.moe.free.vpn.common.installl;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.install.InstallHelper;
import com.bribeza.base.installl.InstallListener;
import com.bribeza.base.installl.InstallTracker;
import com.bribeza.base.installl.bean.InstallInfoBean;

import startup.Initializer;
import startup.InstallAttribution;

public class InstallInitializer extends InstallHelper {

    /**
     * Failure and success both run the same startup steps, so startup does not depend on install
     * info arriving. Only the order of config fetch and attribution differs between the two paths.
     */
    public static void init() {
        InstallTracker.request(new InstallListener() {
            @Override
            public void onFailed() {
                Initializer.INSTANCE.initialize();
                AppHolder app = AppHolder.INSTANCE;
                com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().refreshConfig(app.getContext());
                InstallAttribution.init(app.getContext());

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onInstallInfo(boolean b, InstallInfoBean installInfoBean) {
                Initializer.INSTANCE.initialize();

                AppHolder app = AppHolder.INSTANCE;
                InstallAttribution.init(app.getContext());
                com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().refreshConfig(app.getContext());

            }


        });
    }
}
