package adcallback;

/**
 * Hears a scene ad being shown, closed and clicked.
 */
public interface AdShowListener {
    void onAdShown(String scene, String adType, String adId);

    void onAdClosed(String scene, String adType, String adId);

    void onAdClicked(String scene, String adType, String adId);
}
