package dowdily;

/**
 * Hears how one full-screen ad show went: shown, failed to show, or clicked.
 */
public interface AdShowListener {
    void onAdShow(String tag, String adId, String page);

    void onAdShowFailed(String tag, String message, String page);

    void onAdClick(String tag, String adId, String page);
}
