/*
 * Keeps the app's chosen language as a code string in YoloCache and applies it to contexts,
 * resources and layout direction, falling back to the device language while nothing is saved.
 * switchLanguage saves a new choice and restarts the task through the given intent, so new
 * activities read it. wrapContext and updateResources turn the saved code into a Locale, mapping
 * the two Chinese codes to Locale.CHINA and Locale.TAIWAN. recreateIfChanged, syncLayoutDirection
 * and wrapContext do nothing below API 17.
 */
package com.bribeza.base.localization;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.util.DeviceInfoUtils;
import com.bribeza.cache.storage.YoloCache;

import java.util.Locale;

public class LocaleHelper {

  /**
   * Maps "zh" to zh-TW when the region value is "TW_zh" and to zh-CN otherwise. Any other value is
   * returned unchanged.
   */
  private static String systemLanguage() {
    AppHolder app = AppHolder.INSTANCE;
    String language = DeviceInfoUtils.getLanguage(app.getContext());
    if (language.equals("zh")) {
      String regionLanguage = DeviceInfoUtils.getRegionLanguage(app.getContext());
      if (regionLanguage.equals("TW_zh")) {
        return LanguageCode.CHINESE_TRADITIONAL;
      } else {
        return LanguageCode.CHINESE_SIMPLIFIED;
      }
    } else {
      return language;
    }
  }

  private static void saveLanguage(String language) {
    YoloCache.put(LanguageCode.LANGUAGE_PREFERENCE_KEY, language);
  }

  public static String getLanguage() {
    // Java evaluates systemLanguage() before the lookup, so the device language is read even when
    // a saved value exists.
    return YoloCache.getString(LanguageCode.LANGUAGE_PREFERENCE_KEY, systemLanguage());
  }

  public static boolean supportsRtl() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
  }

  public static void switchLanguage(Activity activity, String language, Intent intent) {

    // Null or empty means follow the device, so the device language gets saved as an explicit
    // choice if it differs from the current one.
    if (TextUtils.isEmpty(language)) {
      language = systemLanguage();
    }

    // Example: nothing is saved and the device language is "fr". switchLanguage(activity, "fr",
    // intent) finds getLanguage already returning "fr", so nothing is saved and no activity
    // starts.
    if (!isCurrentLanguage(language)) {
      saveLanguage(language);

      // Clearing the task drops every existing activity, so all screens are rebuilt and pick up
      // the newly saved language.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
    }
  }

  private static boolean isCurrentLanguage(String language) {
    return TextUtils.equals(language, getLanguage());
  }

  public static void recreateIfChanged(final Activity activity, String language) {

    if (!supportsRtl()) {
      return;
    }

    if (!isCurrentLanguage(language)) {
      // new Handler() binds to the calling thread's Looper, so this must be called on a thread
      // that has one. Posting delays recreate until the current message finishes.
      new Handler().post(new Runnable() {
        @Override
        public void run() {
          activity.recreate();
        }
      });
    }
  }

  public static Resources updateResources(Context context) {

    Resources res = context.getResources();
    Configuration config = new Configuration(res.getConfiguration());
    // Unlike wrapContext, this uses getLocale, which falls back to the system locale when the
    // saved value is empty. It also changes res in place instead of making a new context.
    config.locale = getLocale();

    res.updateConfiguration(config, res.getDisplayMetrics());

    return res;
  }

  public static Locale getLocale() {

    String language = YoloCache.getString(LanguageCode.LANGUAGE_PREFERENCE_KEY, LocaleHelper.systemLanguage());
    if (TextUtils.isEmpty(language)) {
      return Resources.getSystem().getConfiguration().locale;
    }

    if (LanguageCode.CHINESE_TRADITIONAL.equals(language)) {
      return Locale.TAIWAN;
    }

    if (LanguageCode.CHINESE_SIMPLIFIED.equals(language)) {
      return Locale.CHINA;
    }

    return new Locale(language);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static void syncLayoutDirection(Activity activity) {
    if (!supportsRtl()) {
      return;
    }

    int systemLayoutDirection = activity.getResources().getConfiguration().getLayoutDirection();
    if (systemLayoutDirection != activity.getWindow().getDecorView().getLayoutDirection()) {
      activity.getWindow().getDecorView().setLayoutDirection(systemLayoutDirection);
    }
  }

  public static Context wrapContext(Context context) {

    if (!supportsRtl()) {
      return context;
    }

    String language = getLanguage();
    Locale locale = new Locale(language);
    if (LanguageCode.CHINESE_TRADITIONAL.equals(language)) {
      locale = Locale.TAIWAN;
    }
    if (LanguageCode.CHINESE_SIMPLIFIED.equals(language)) {
      locale = Locale.CHINA;
    }

    // A copy, so the device configuration that systemLanguage reads stays as it is.
    Configuration configuration = new Configuration(context.getResources().getConfiguration());
    configuration.setLocale(locale);
    // Direction follows the locale, so codes such as "ar" or "fa" give a right-to-left layout.
    configuration.setLayoutDirection(configuration.locale);

    // Also changes the JVM-wide default locale, which affects locale-sensitive formatting across
    // the whole process, not only this context.
    Locale.setDefault(locale);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList.setDefault(new LocaleList(locale));
    }

    return context.createConfigurationContext(configuration);
  }
}
