package userstate;

import com.bribeza.cache.storage.YoloCache;

/**
 * Whether the user agreed to the privacy terms (PrivacyTermTool asks), kept in the store.
 */
public final class PrivacyState {
    public static final PrivacyState INSTANCE = new PrivacyState();
    private static final String KEY_AGREED = "sp_key_privacy_term_agreed";

    private PrivacyState() {
    }

    public boolean isAgreed() {
        return YoloCache.getBoolean(KEY_AGREED, false);
    }

    public void setAgreed() {
        YoloCache.put(KEY_AGREED, Boolean.TRUE);
    }
}
