package com.bribeza.cache.storage.parser;

import com.bribeza.cache.storage.CacheEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON text of stored values. parse rebuilds a value by the kind its entry records: '0' an object
 * of the asked class, '1' a List, '2' a Map, '3' a Set, with the element classes the entry names.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T fromJson(String json, Class classOfT) {
        return (T) gson.fromJson(json, classOfT);
    }

    public <T> T parse(String json, CacheEntry entry, Class classOfT) {
        Type type;
        switch (entry.typeKind) {
            case '1':
                type = TypeToken.getParameterized(List.class, orObject(entry.valueClass)).getType();
                break;
            case '2':
                type = TypeToken.getParameterized(Map.class, orObject(entry.valueClass), orObject(entry.elementClass)).getType();
                break;
            case '3':
                type = TypeToken.getParameterized(Set.class, orObject(entry.valueClass)).getType();
                break;
            default:
                type = classOfT;
        }
        return gson.fromJson(json, type);
    }

    private static Class orObject(Class cls) {
        return cls == null ? Object.class : cls;
    }
}
