/*
 * Receives install attribution events: Play referrer readiness, general referrer readiness, and
 * the final bean together with its source-check result.
 */
package com.bribeza.base.installl;

import com.bribeza.base.installl.bean.InstallInfoBean;

public interface InstallInfoListener {

    void onReferrerReady();
    void onGpReferrerReady();
    void onInstallInfo(boolean isAllowedSource, InstallInfoBean currentInstallInfo);

}
