package com.bribeza.cache.storage;

import android.content.Context;

import com.bribeza.cache.storage.encrypt.Encryptor;
import com.bribeza.cache.storage.parser.JsonParser;

import yeld.DefaultSerializer;
import yeld.Serializer;

/**
 * The parts CacheStorageImpl works with: the application context, the JSON parser, the entry
 * codec and the encryptor of values stored with encrypt set.
 */
public class CacheConfig {
    private final Context context;
    private final JsonParser jsonParser = new JsonParser();
    private final Serializer entryCodec = new DefaultSerializer();
    private final Encryptor encryptor;

    public CacheConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.encryptor = new Encryptor(this.context);
    }

    public Context getContext() {
        return context;
    }

    public JsonParser getJsonParser() {
        return jsonParser;
    }

    public Serializer getEntryCodec() {
        return entryCodec;
    }

    public Encryptor getEncryptor() {
        return encryptor;
    }
}
