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
     * @param key    The key used to identify where the value was stored.
     * @param object The object to be serialized.
     * @param <T>    The object type.
     * @return A raw string which represents the provided object, or null if the key is empty or the object is null.
     */
    <T> String serialize(boolean decrypt, String key, T object);
}
