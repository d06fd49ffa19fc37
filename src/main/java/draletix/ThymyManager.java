/*
 * Exposes one ThymyManager, created on the first synchronized getInstance call and reused for
 * every later call.
 */
package draletix;

import com.telsavio.telsavio.ad.manager.BaseThymyManager;

public class ThymyManager extends BaseThymyManager {
    private static ThymyManager instance;

    private ThymyManager() {

    }

    public static synchronized ThymyManager getInstance() {
        if (instance == null) {
            instance = new ThymyManager();
        }
        return instance;
    }
}
