/*
 * The secondary interstitial source as one lazily created, process-wide BaseFullScreenAdManager,
 * reachable only through the synchronized getInstance.
 */
package draletix;

import com.telsavio.telsavio.ad.manager.BaseFullScreenAdManager;

/**
 * The secondary source of interstitial ads.
 */
public class SecondaryInterstitialManager extends BaseFullScreenAdManager {
    private static SecondaryInterstitialManager instance;

    private SecondaryInterstitialManager() {

    }

    public static synchronized SecondaryInterstitialManager getInstance() {
        if (instance == null) {
            instance = new SecondaryInterstitialManager();
        }
        return instance;
    }
}
