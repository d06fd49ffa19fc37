package com.bribeza.cache.storage;

/**
 * Cache Entry Data.
 * An encryption flag of "0" marks an encrypted value.
 */
public final class CacheEntry {
    public final static String TYPE_ENCRYPTED_STRING = "0";
    public final static char TYPE_ENCRYPTED_CHAR = TYPE_ENCRYPTED_STRING.charAt(0);

    public final static String TYPE_PLAIN_STRING = "1";
    public final static char TYPE_PLAIN_CHAR = TYPE_PLAIN_STRING.charAt(0);

    public final static char TYPE_KIND_2 = '2';
    public final static char TYPE_KIND_3 = '3';

    public final char typeKind;

    public final boolean isEncrypted;
    public final String value;
    public final Class valueClass;
    public final Class elementClass;

    /**
     * Only a flag exactly equal to "0" marks the entry encrypted. "1" or any other flag is read as
     * plain text. typeKind is stored unchecked.
     */
    public CacheEntry(String flag, char typeKind, String value, Class valueCls, Class elementCls) {
        if (flag.equals(TYPE_ENCRYPTED_STRING)) {
            isEncrypted = true;
        } else {
            isEncrypted = false;
        }
        this.value = value;
        this.valueClass = valueCls;
        this.elementClass = elementCls;
        this.typeKind = typeKind;
    }
}
