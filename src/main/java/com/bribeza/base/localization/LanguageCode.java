/*
 * Language codes that LocaleHelper saves and compares, plus the preference key it stores them
 * under.
 */
package com.bribeza.base.localization;

public class LanguageCode {
  public static final String SPANISH = "es";
  public static final String FRENCH = "fr";
  public static final String ARABIC = "ar";
  public static final String HINDI = "hi";
  public static final String PORTUGUESE = "pt";
  /**
   * Indonesian is "in", not "id"; saved values and comparisons must use this exact string.
   */
  public static final String INDONESIAN = "in";
  public static final String JAPANESE = "ja";
  public static final String KOREAN = "ko";
  public static final String VIETNAMESE = "vi";
  public static final String TURKISH = "tr";
  public static final String ITALIAN = "it";
  public static final String DUTCH = "nl";
  public static final String MALAY = "ms";
  public static final String CATALAN = "ca";
  public static final String DANISH = "da";
  public static final String SLOVAK = "sk";
  public static final String CZECH = "cs";
  public static final String GERMAN = "de";
  public static final String GREEK = "el";
  public static final String ENGLISH = "en";
  public static final String FINNISH = "fi";
  public static final String BASQUE = "eu";
  public static final String PERSIAN = "fa";
  /**
   * Unlike the other codes, these two carry a region. LocaleHelper maps them to Locale.CHINA and
   * Locale.TAIWAN instead of passing them to new Locale, and systemLanguage returns one of them
   * for a device language of "zh".
   */
  public static final String CHINESE_SIMPLIFIED = "zh-CN";
  public static final String CHINESE_TRADITIONAL = "zh-TW";
  public static final String NORWEGIAN = "no";
  public static final String ROMANIAN = "ro";
  public static final String RUSSIAN = "ru";
  public static final String SWEDISH = "sv";
  public static final String THAI = "th";
  public static final String ICELANDIC = "is";
  public static final String LUXEMBOURGISH = "lb";
  public static final String GALICIAN = "gl";
  public static final String INTERLINGUE = "ie";
  public static final String SLOVENIAN = "sl";

  /**
   * YoloCache key holding the chosen language; while nothing is stored, LocaleHelper falls back to
   * the device language.
   */
  public static final String LANGUAGE_PREFERENCE_KEY = "sp_key_setting_save_language";
  /**
   * LANGUAGE_PREFERENCE_KEY starts with this prefix.
   */
  public static final String PREFERENCE_KEY_PREFIX = "sp_key_setting_";
}
