package inbreak;

/**
 * Runs just before a delayed interstitial show.
 */
public interface BeforeShowCallback {
    void onBeforeShow();
}
