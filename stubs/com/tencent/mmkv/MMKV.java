// Stand-in for MMKV (com.tencent:mmkv, whose AAR needs native libraries): a key-value store persisted to a properties file.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps each ID's values as text in a properties file under the initialized folder, loaded into a
 * shared cache on first use and rewritten whole on every put. Unlike MMKV, which memory-maps its
 * files and appends changes, each write here rewrites the entire file, and each file is read only
 * once per process.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();
    /** Each file's values, read once. */
    private static final Map<File, Properties> files = new HashMap<>();

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Sets the folder under the app's files; no native library is loaded, so the loader is not used. */
    public static synchronized String initialize(Context context, LibLoader loader) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    /**
     * The mode is ignored here, so another process's writes are never seen, unlike MMKV, whose
     * MULTI_PROCESS_MODE keeps processes in step.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    /** The file under the folder last initialized: a new process's initialize moves every instance to its files. */
    private File file() {
        return new File(rootDir, id + ".properties");
    }

    private Properties values() {
        synchronized (MMKV.class) {
            File file = file();
            Properties values = files.get(file);
            if (values == null) {
                values = new Properties();
                if (file.exists()) {
                    try (InputStream in = new FileInputStream(file)) {
                        values.load(in);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                files.put(file, values);
            }
            return values;
        }
    }

    public void encode(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, String value) {
        put(key, value);
    }

    public void encode(String key, Parcelable value) {
        if (value == null) {
            put(key, null);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = values().getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = values().getProperty(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public String decodeString(String key, String defaultValue) {
        return values().getProperty(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String v = values().getProperty(key);
        if (v == null) {
            return null;
        }
        byte[] bytes = Base64.decode(v, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    private void put(String key, String value) {
        synchronized (MMKV.class) {
            Properties values = values();
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
            try (OutputStream out = new FileOutputStream(file())) {
                values.store(out, null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
