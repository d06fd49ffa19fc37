/*
 * Lazily creates a single OntogenesisManager on the first getInstance call; the synchronized
 * accessor keeps racing threads to one instance.
 */
package draletix;

import com.telsavio.telsavio.ad.manager.BaseOntogenesisManager;

public class OntogenesisManager extends BaseOntogenesisManager {
    private static OntogenesisManager instance;

    private OntogenesisManager() {

    }

    public static synchronized OntogenesisManager getInstance() {
        if (instance == null) {
            instance = new OntogenesisManager();
        }
        return instance;
    }
}
