/*
 * Static string storage over SharedPreferences, where the key itself picks the preferences file.
 * Every public method goes through getPreferences to map the key to a file, and each write uses a
 * fresh Editor committed synchronously.
 */
package renlabex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BaseStorage {

    public static boolean remove(Context context, String key) {

        return getEditor(context, key)
                .remove(key)
                .commit();
    }

    public static String getString(Context context, String key) {

        SharedPreferences sp = getPreferences(context, key);
        String value = sp.getString(key, null);

        return value;
    }

    /**
     * Values of any type are stored as their String.valueOf text, so a null value becomes the text
     * "null". Any Throwable during the write is printed and gives false.
     */
    public static <T> boolean putValue(Context context, String key, T value) {

        boolean result = false;

        try {
            result = getEditor(context, key)
                    .putString(key, String.valueOf(value))
                    .commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取 sharedpreference（用文件名 sp_Bussiness_xxxxx 作为规则划分文件存储）
     * @param context 应用上下文
     * @param key 用户key（文件名 sp_Bussiness_xxxxx）
     * @return 返回 SharedPreferences
     */
    private static SharedPreferences getPreferences(Context context, String key) {

        // A null context or an empty key yields null instead of a preferences object.
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // For example, "user_profile_name" splits into three parts and goes to file
        // "base_storage_profile", and "token" has one part and goes to "sp_base_storage_common".
        // "_x" gives the parts "" and "x" and uses "base_storage_x". In every case the full key
        // stays the entry name.
        String[] keys = key.split("_");
        int length = keys.length;

        // 如果有第二个片段，用它作为文件名（方便分类整理）
        // If there is a second fragment, use it as the file name (for easy classification)
        String prefName = "sp_base_storage_common";
        if (length > 1) {
            prefName = "base_storage_" + keys[1];
        }

        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        return sp;
    }

    private static SharedPreferences.Editor getEditor(Context context, String key) {

        SharedPreferences sp = getPreferences(context, key);

        SharedPreferences.Editor editor = sp.edit();

        return editor;
    }

    public static boolean contains(Context context, String key) {

        SharedPreferences sp = getPreferences(context, key);
        return sp.contains(key);
    }
}
