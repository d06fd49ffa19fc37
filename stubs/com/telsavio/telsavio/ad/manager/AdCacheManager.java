// Stand-in for the ad network SDK's cached-ad manager: see BaseFullScreenAdManager.
package com.telsavio.telsavio.ad.manager;

public class AdCacheManager extends BaseFullScreenAdManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }
}
