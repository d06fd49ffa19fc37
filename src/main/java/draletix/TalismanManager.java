/*
 * Holds one lazily created TalismanManager; the synchronized getInstance builds it on the first
 * call and returns it afterwards.
 */
package draletix;

import com.telsavio.telsavio.ad.manager.BaseTalismanManager;

public class TalismanManager extends BaseTalismanManager {
    private static TalismanManager instance;

    private TalismanManager() {

    }

    public static synchronized TalismanManager getInstance() {
        if (instance == null) {
            instance = new TalismanManager();
        }
        return instance;
    }
}
