package com.bribeza.cache.storage.storage.file;

import android.content.Context;

import java.io.File;

/**
 * Where the file cache may live.
 */
public class StorageDirs {
    /**
     * The app's own cache directory on external storage, or null when there is none.
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
