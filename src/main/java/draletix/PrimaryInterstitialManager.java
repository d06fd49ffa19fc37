/*
 * The primary interstitial source as one lazily created, process-wide BaseFullScreenAdManager,
 * reachable only through the synchronized getInstance.
 */
package draletix;

import com.telsavio.telsavio.ad.manager.BaseFullScreenAdManager;

/**
 * The primary source of interstitial ads.
 */
public class PrimaryInterstitialManager extends BaseFullScreenAdManager {
    private static PrimaryInterstitialManager instance;

    private PrimaryInterstitialManager() {

    }

    public static synchronized PrimaryInterstitialManager getInstance() {
        if (instance == null) {
            instance = new PrimaryInterstitialManager();
        }
        return instance;
    }
}
