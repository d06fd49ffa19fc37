package yeld;

import com.bribeza.cache.storage.CacheEntry;

public interface Serializer {

    /**
     * Rebuilds a cache entry from the string form that serialize produces.
     */
    CacheEntry deserialize(String text);

    /**
     * Turn an object to string.
     *
     * @param value  The text to store, already encrypted when encrypt is true.
     * @param object The object to be serialized.
     * @param <T>    The object type.
     * @return A raw string which represents the provided object, or null if the value is empty or the object is null.
     */
    <T> String serialize(boolean encrypt, String value, T object);
}
