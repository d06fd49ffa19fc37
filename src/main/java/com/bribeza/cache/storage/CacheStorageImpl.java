/*
 * Stores objects as strings in one of two backends and reads them back. A write turns the object
 * into JSON with JsonParser, optionally encrypts that text with the key through Encryptor, then
 * hands it to the entry codec along with the encryption flag and the original object; the codec's
 * string is what the backend keeps. A read runs this in reverse: the codec yields a CacheEntry,
 * its value is decrypted only when isEncrypted is set, and JsonParser.parse rebuilds the object
 * from the text and the entry. Missing, undecodable or unparsable data comes back as null or false
 * instead of an exception, while put and putAsync reject a bad key with IllegalArgumentException.
 */
package com.bribeza.cache.storage;

import android.text.TextUtils;
import android.util.Base64;

import com.bribeza.cache.storage.encrypt.Encryptor;
import com.bribeza.cache.storage.parser.JsonParser;

import share.ResultCallback;
import yeld.Serializer;
import com.bribeza.base.util.ThreadUtils;
import renlabex.PersistentCache;
import renlabex.BaseStorage;

/**
 * Routes each key by prefix: keys starting with "file" go to PersistentCache, and keys starting with
 * "sp" go to BaseStorage. Values are stored as JSON, optionally encrypted, then wrapped by the entry
 * codec.
 */
public class CacheStorageImpl implements CacheStorage {
    /**
     * Supplies the Android context that every BaseStorage call needs.
     */
    private CacheConfig config;
    private JsonParser jsonParser;
    private Serializer entryCodec;
    /**
     * May be null; encrypted writes then return false and encrypted entries read as null.
     */
    private Encryptor encryptor;

    /**
     * internal constructor, use YoloCache to get. Cache instance is already singleton.
     * @param config config
     */
    CacheStorageImpl(CacheConfig config) {
        // Collaborators are fetched from the config once, here, and reused by every call.
        this.config = config;
        jsonParser = config.getJsonParser();
        entryCodec = config.getEntryCodec();
        encryptor = config.getEncryptor();
    }

    @Override
    public <T> T get(String key, T defaultValue, Class classOfT) {
        // getSync gives null for a missing key, an undecodable entry, a failed decryption, a
        // failed parse or a stored value that parses to null, so each of those yields
        // defaultValue; the cast to T is unchecked.
        Object object = getSync(key, classOfT);
        return object == null ? defaultValue : (T)object;
    }

    @Override
    public <T> boolean put(String key, T obj, boolean isEncrypt) {
        // Rejects null or empty keys and any key beginning with neither "file" nor "sp". The test
        // is a plain prefix match, so "sp_key_app_launch_count" passes, as would "spam", while
        // "base_storage_x" throws.
        if (TextUtils.isEmpty(key) || !(key.startsWith("file") || key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        String value  = jsonParser.toJson(obj);
        // An object whose JSON is null or empty is not stored, and the call returns false.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (isEncrypt) {
            if (encryptor == null) {
                return false;
            }
            try {
                // The key is passed to the encryptor and reads decrypt with the same key, so an
                // encrypted value must be read back under the key it was written with.
                value = encryptor.encrypt(key, value);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // The codec gets the encryption flag, which reads get back as CacheEntry.isEncrypted, plus
        // the original object; a null or empty result aborts the write with false.
        String formattedValue = entryCodec.serialize(isEncrypt, value, obj);
        if (TextUtils.isEmpty(formattedValue)) {
            return false;
        }

        // The check at the top guarantees one of the two prefixes, so the result is the chosen
        // backend's own success flag.
        if (key.startsWith("file")) {
            return PersistentCache.putString(key, formattedValue);
        } else if (key.startsWith("sp")) {
            return BaseStorage.putValue(config.getContext(), key, formattedValue);
        }
        return false;
    }

    @Override
    public boolean contains(String key) {
        // A null key throws NullPointerException here; a key with neither prefix reports false
        // without touching a backend.
        if (key.startsWith("file")) {
            return PersistentCache.exists(key);
        } else if (key.startsWith("sp")) {
            return BaseStorage.contains(config.getContext(), key);
        }
        return false;
    }

    @Override
    public boolean remove(String key) {
        // Same prefix routing as contains; the return value is whatever the chosen backend
        // reports.
        if (key.startsWith("file")) {
            return PersistentCache.remove(key);
        } else if (key.startsWith("sp")) {
            return BaseStorage.remove(config.getContext(), key);
        }
        return false;
    }

    /**
     * Base64-decodes the text and parses the JSON, with no decryption and no storage access. It
     * returns null when no encryptor is configured, when the input is null or not valid Base64, or
     * when parsing throws.
     */
    public <T> T decodeAndParse(String base64String, Class classOfT) {
        if (encryptor == null) {
            return null;
        }
        String decodeValue;
        try {
            // Decoded bytes become a String in the platform default charset, matching the
            // getBytes() call in encodeToBase64.
            decodeValue = new String(Base64.decode(base64String.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            return jsonParser.fromJson(decodeValue, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string when no encryptor is configured, and also when toJson gives null,
     * because the NullPointerException from getBytes is caught.
     */
    public <T> String encodeToBase64(T obj) {
        if (encryptor == null) {
            return "";
        }
        String json = jsonParser.toJson(obj);
        String encodeBase64=  "";
        try {
            // Base64.DEFAULT wraps long output, so the result may contain line breaks.
            encodeBase64 = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeBase64;
    }

    @Override
    public void checkExistsAsync(final String key, final ResultCallback<Boolean> callback) {
        // The backend lookup runs on the executor's thread, so the callback fires there; a null
        // key throws inside the task instead of at the call site, and the callback is then never
        // invoked.
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (key.startsWith("file")) {
                    boolean has = PersistentCache.exists(key);
                    if (callback != null) {
                        callback.onResult(has);
                    }
                } else if (key.startsWith("sp")) {
                    boolean has = BaseStorage.contains(config.getContext(), key);
                    if (callback != null) {
                        callback.onResult(has);
                    }
                } else if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    @Override
    public <T> void getAsync(final String key, final Class classOfT, final ResultCallback<T> callback) {
        // A null or empty key is answered at once on the calling thread, without scheduling a
        // task.
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String value;
                if (key.startsWith("file")) {
                    value = PersistentCache.getString(key);
                } else if (key.startsWith("sp")) {
                    value = BaseStorage.getString(config.getContext(), key);
                } else {
                    value = null;
                }

                // Nothing stored, or an empty string stored, reads as null.
                if (TextUtils.isEmpty(value)) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }

                CacheEntry data = entryCodec.deserialize(value);
                if (data == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }

                String realValue;
                // An encrypted entry with no encryptor gives null rather than handing back the
                // ciphertext.
                if (data.isEncrypted) {
                    if (encryptor == null) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        return;
                    }
                    try {
                        realValue = encryptor.decrypt(key, data.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        return;
                    }
                } else {
                    realValue = data.value;
                }

                T parseResult = null;
                try {
                    // parse receives the whole entry, not only the text, so the type kind and
                    // classes the codec recorded are available to it. A parse exception is logged
                    // and reported as null, the same as a missing key.
                    parseResult = jsonParser.parse(realValue, data, classOfT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onResult(parseResult);
                }
            }
        });

    }

    @Override
    public <T> void getAsyncWithDefault(String key, final T defaultValue, Class classOfT, final ResultCallback<T> callback) {
        // Wraps getAsync and swaps any null result, including a stored value that parses to null,
        // for defaultValue; an empty key therefore gets defaultValue on the calling thread.
        getAsync(key, classOfT, new ResultCallback<T>() {
            @Override
            public void onResult(T obj) {
                if (obj == null) {
                    if (callback != null) {
                        callback.onResult(defaultValue);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(obj);
                    }
                }
            }
        });
    }

    @Override
    public <T> T getSync(String key, Class classOfT) {
        // Runs the same steps as getAsync on the calling thread, returning null at the first
        // failing step instead of calling back.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        final String value;
        if (key.startsWith("file")) {
            value = PersistentCache.getString(key);
        } else if (key.startsWith("sp")) {
            value = BaseStorage.getString(config.getContext(), key);
        } else {
            value = null;
        }

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        CacheEntry data = entryCodec.deserialize(value);

        if (data == null) {
            return null;
        }

        String realValue;
        if (data.isEncrypted) {
            if (encryptor == null) {
                return null;
            }
            try {
                realValue = encryptor.decrypt(key, data.value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            realValue = data.value;
        }

        T parseResult = null;
        try {
            // As in getAsync, a parse failure is logged and turned into null.
            parseResult = jsonParser.parse(realValue, data, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parseResult;
    }

    @Override
    public <T> void putAsync(final String key, final T data, final boolean encrypt, final ResultCallback<Boolean> callback) {
        // The key is checked before scheduling, so an invalid key throws on the caller's thread
        // and the callback is never called.
        if (TextUtils.isEmpty(key) || !(key.startsWith("file") || key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The write follows the same order as put; each failing step reports FALSE through
                // the callback and stops.
                String value  = jsonParser.toJson(data);
                if (TextUtils.isEmpty(value)) {
                    if (callback != null) {
                        callback.onResult(Boolean.FALSE);
                    }
                    return;
                }

                if (encrypt) {
                    if (encryptor == null) {
                        if (callback != null) {
                            callback.onResult(Boolean.FALSE);
                        }
                        return;
                    }
                    try {
                        value = encryptor.encrypt(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(Boolean.FALSE);
                        }
                        return;
                    }
                }

                String formattedValue = entryCodec.serialize(encrypt, value, data);
                if (TextUtils.isEmpty(formattedValue)) {
                    if (callback != null) {
                        callback.onResult(Boolean.FALSE);
                    }
                    return;
                }

                // The callback gets the backend's own success flag.
                if (key.startsWith("file")) {
                    boolean isSuccessful = PersistentCache.putString(key, formattedValue);
                    if (callback != null) {
                        callback.onResult(isSuccessful);
                    }
                } else if (key.startsWith("sp")) {
                    boolean isSuccessful = BaseStorage.putValue(config.getContext(), key, formattedValue);
                    if (callback != null) {
                        callback.onResult(isSuccessful);
                    }
                }
            }
        });
    }

    @Override
    public boolean exists(String key) {
        // Identical routing to contains: "file" keys go to PersistentCache.exists, "sp" keys to
        // BaseStorage.contains, and anything else is false.
        if (key.startsWith("file")) {
            return PersistentCache.exists(key);
        }

        if (key.startsWith("sp")) {
            return BaseStorage.contains(config.getContext(), key);
        }

        return false;
    }
}
