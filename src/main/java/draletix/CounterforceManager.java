/*
 * Lazily builds one shared CounterforceManager on the first getInstance call; synchronization
 * stops concurrent first calls from creating two instances.
 */
package draletix;

import com.telsavio.telsavio.ad.manager.BaseCounterforceManager;

public class CounterforceManager extends BaseCounterforceManager {
    private static CounterforceManager instance;

    private CounterforceManager() {

    }

    public static synchronized CounterforceManager getInstance() {
        if (instance == null) {
            instance = new CounterforceManager();
        }
        return instance;
    }
}
