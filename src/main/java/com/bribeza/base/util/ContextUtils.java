package com.bribeza.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bribeza.base.localization.LocaleHelper;

import java.util.Locale;

/**
 * Readies a context's resources for the app's screens.
 */
public class ContextUtils {
    /**
     * Gives context's resources the given locale, or with null the language the user chose
     * (LocaleHelper).
     */
    public static void prepare(Context context, Locale locale) {
        if (locale == null) {
            LocaleHelper.updateResources(context);
            return;
        }
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
