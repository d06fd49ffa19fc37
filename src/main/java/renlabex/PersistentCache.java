/*
 * Stores key/value pairs as text in one static FileCache, with typed put and get methods that
 * convert through String.valueOf and the parse methods of Integer, Boolean and Double. init must
 * run first: until a cache opens, reads return their defaults, exists, remove and every put return
 * false, and clear does nothing. init tries the external cache directory and then the internal
 * one, and each successful open assigns the shared field, so the internal directory wins when both
 * open.
 */
package renlabex;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bribeza.cache.storage.storage.file.FileCache;
import com.bribeza.cache.storage.storage.file.StorageDirs;

import java.io.File;

/**
 * 用来存储键值对的静态模块。
 * Static module for storing key/value pairs. Module supports String, int, boolean,
 * double
 */
public class PersistentCache {

    /**
     * This works as a lower bound, not a cap, because initDirCache takes the larger of this value
     * and the size it computes from the volume.
     */
    private final static long MAX_CACHE_SIZE = 8 * 1024 * 1024L;
    private static final String CACHE_DIR_NAME = "persistance_cache";
    /**
     * The volume's total bytes are multiplied by this before dividing by 1024; the internal
     * directory gets half, so 2 becomes 1.
     */
    private final static int STORAGE_FRACTION = 2;
    private static final String TAG = "platitudinize";
    private static FileCache cache;

    public static boolean exists(String key) {

        // 是否初始化
        if (cache == null) {
            return false;
        }

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            return cache.contains(key);
        } catch (Throwable e) {

        }

        return false;
    }

    public static String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public static void clear() {
        if (cache == null) {
            return;
        }
        cache.clear();
    }

    /**
     * 向缓存中写入字符串
     */
    public static boolean putString(String key, @NonNull String value) {

        // 是否初始化
        if (cache == null) {
            return false;
        }

        // An empty key or a null value is refused before reaching the cache; otherwise
        // FileCache.put's own result is returned.
        if (TextUtils.isEmpty(key) || value == null){
            return false;
        }

        try {
            return cache.put(key, value);
        } catch (Throwable e) {

        }
        return false;
    }


    private static void initCaches(Context context, String cacheName, int storageFraction, long maxCacheSize) {

        // 初始化
        try {
            String extState = Environment.getExternalStorageState();
            File extCacheDir = null;


            if (Environment.MEDIA_MOUNTED.equals(extState)) {
                extCacheDir = StorageDirs.getExternalCacheDir(context);
            }

            // A null from StorageDirs, an unmounted state or any exception all skip the external
            // directory, and the internal one is still tried.
            boolean isExternalPresent = extCacheDir != null;
            if (isExternalPresent) {
                initDirCache(extCacheDir, cacheName , storageFraction, maxCacheSize);
            }

        } catch (Exception e) {

        }

        try {
            File intCacheDir = context.getCacheDir();
            if (intCacheDir != null) {
                // This is opened after the external cache, so on success it replaces that one in
                // the shared field; a failure leaves the external cache in place.
                initDirCache(intCacheDir, cacheName, storageFraction / 2, maxCacheSize / 2);
            }

        } catch (Exception e) {

        }

    }

    public static void init(Context context) {
        initCaches(context, CACHE_DIR_NAME, STORAGE_FRACTION, MAX_CACHE_SIZE);
    }


    public static boolean putInt(String key, int value) {

        // 是否初始化
        if (cache == null) {
            return false;
        }

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            // Goes through putString, which repeats the initialization and key checks; ints
            // round-trip exactly through their decimal text.
            boolean result = putString(key, String.valueOf(value));
            if (result) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    private static void openCache(String path, long maxSize) {
        // Throws instead of narrowing the size, and initCaches catches it, so an oversized
        // directory stays unopened. For example, a 1 TiB volume with fraction 2 gives
        // 1,099,511,627,776 × 2 / 1024 = 2,147,483,648, one above Integer.MAX_VALUE.
        if (maxSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("maxSize exceeds the FileCache size limit!");
        }

        try {
            // An exception from FileCache.open leaves any earlier cache assigned.
            cache = FileCache.open(new File(path), maxSize, Integer.MAX_VALUE);
        } catch (Exception e) {

        }
    }

    /**
     * 初始化磁盘上的缓存
     */
    private static void initDirCache(File cacheDir, String dirName, int storageFraction, long maxCacheSize) {

        StatFs stats = new StatFs(cacheDir.getPath());
        long cacheSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // For example, a 64 GiB volume with fraction 2 gives 68,719,476,736 × 2 / 1024 =
            // 134,217,728 bytes (128 MiB), which is above the 8 MiB floor, so 128 MiB is used. The
            // older branch casts to long before multiplying so the product cannot overflow int.
            cacheSize = (stats.getBlockSizeLong() * stats.getBlockCountLong()) * storageFraction / 1024;
        } else {
            cacheSize = ((long) stats.getBlockSize() * stats.getBlockCount()) * storageFraction / 1024;
        }

        long resultCacheSize = cacheSize;
        if (cacheSize < maxCacheSize) {
            resultCacheSize = maxCacheSize;
        }

        // A File's string form is its path, so the cache lives in a "persistance_cache"
        // subdirectory of the chosen cache directory.
        String cacheDirPath = cacheDir + File.separator + dirName;
        openCache(cacheDirPath, resultCacheSize);
    }


    // 始终返回 false；查询缓存请用 exists(key)
    public static boolean isCached(String key){
        return false;
    }

    public static String getStringOrDefault(String key, String defaultValue) {

        // defaultValue applies before init and for a key that is not stored.
        if (cache == null) {
            return defaultValue;
        }

        // Unlike the put methods, this does not check the key for emptiness; it passes the key to
        // FileCache.get as it is.
        String tmp = cache.get(key);
        return tmp == null ? defaultValue : tmp;
    }


    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {

        if (cache == null) {
            return defaultValue;
        }

        // 获取 String，然后转换为 int
        String value = getString(key);

        int tmp = 0;
        try {
            // A missing key comes back from getString as the empty string, which Integer.valueOf
            // rejects, so the default is returned. Stored "42" gives 42, while stored "4.2" falls
            // back to the default.
            tmp = Integer.valueOf(value);
        } catch (Throwable e) {
            e.printStackTrace();
            tmp = defaultValue;
        }
        return tmp;
    }

    public static boolean putBoolean(String key, boolean value) {

        // 是否初始化
        if (cache == null) {
            return false;
        }

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            boolean result = putString(key, String.valueOf(value));
            if (result) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {

        if (cache == null) {
            return defaultValue;
        }

        // 获取 String，然后转换为 boolean
        String value = getString(key);

        // Empty text covers both a missing key and a stored empty string.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        boolean tmp = false;
        try {
            // Boolean.valueOf never throws, so any stored text other than "true" (ignoring case)
            // gives false.
            tmp = Boolean.valueOf(value);
        } catch (Throwable e) {
            e.printStackTrace();
            tmp = defaultValue;
        }
        return tmp;
    }

    public static double getDouble(String key) {
        return getDouble(key, 0d);
    }

    public static double getDouble(String key, double defaultValue) {
        if (cache == null) {
            return defaultValue;
        }

        // 获取 String，然后转换为 double
        String value = getString(key);
        double tmp = 0d;
        try {
            // Same fallback path as getInt: a missing key gives "", which raises
            // NumberFormatException and returns the default; stored "1.5" gives 1.5.
            tmp = Double.valueOf(value);
        } catch (Throwable e) {
            e.printStackTrace();
            tmp = defaultValue;
        }
        return tmp;
    }

    public static boolean putDouble(String key, double value) {

        // 是否初始化
        if (cache == null) {
            return false;
        }

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            boolean result = putString(key, String.valueOf(value));
            if (result) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static <T>T getObject(String key) {

        String value = getString(key);

        // The cast is unchecked: the stored String is returned as T, and a ClassCastException
        // appears only where the caller uses it as a type a String cannot be.
        return (T) value;
    }

    public static <T>boolean putObject(String key, T value) {

        // The value is stored as String.valueOf text.
        return putString(key, String.valueOf(value));
    }

    public static boolean remove(String key) {
        if (cache == null || TextUtils.isEmpty(key)) {
            return false;
        }
        return cache.remove(key);
    }


}
