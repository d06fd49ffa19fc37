/*
 * Builds the invite link as the store details URL followed by the calling app's package name,
 * taken from the context at call time.
 */
package share;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InviteLinks {

    private static final boolean enabled = true;
    public static String storeHost = "invite.example";
    /**
     * This is only a prefix. The package id is appended to it, so a package a.b yields this prefix
     * followed by a.b.
     */
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    @NonNull
    public static String buildPlayStoreLink(@NonNull final Context context,
                                            @NonNull final String type,
                                            @Nullable final String slug) {
        if (!TextUtils.isEmpty(slug)) {
            String suffix = "_" + slug;
        }
        try {
            return PLAY_STORE_URL + context.getPackageName();
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return PLAY_STORE_URL + context.getPackageName();
        }
    }

    /**
     * Delegates to buildPlayStoreLink, so the result is the same store URL for the calling
     * context.
     */
    @NonNull
    public static String getPlayStoreLink(@NonNull final Context context, @NonNull final String slug) {
        return buildPlayStoreLink(context, slug, null);
    }
}
