package com.bribeza.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page: the Play Store app when present, else the web page.
 */
public class MarketUtils {
    /**
     * target is a package name, or a market: or Play Store link that is opened as it is.
     */
    public static void openMarket(Context context, String target) {
        boolean isLink = target.contains(":");
        String market = isLink ? target : "market://details?id=" + target;
        try {
            start(context, market, "com.android.vending");
        } catch (ActivityNotFoundException e) {
            start(context, isLink ? target.replace("market://", "https://play.google.com/store/apps/")
                    : "https://play.google.com/store/apps/details?id=" + target, null);
        }
    }

    private static void start(Context context, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
