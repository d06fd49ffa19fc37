/*
 * Turns a value string and the runtime type of an object into one '#'-separated cache record, and
 * parses such records back into CacheEntry objects. serialize writes an encryption flag, element
 * and container class names and a kind character ahead of the value. deserialize splits the record
 * on '#' and loads the named classes by reflection. It keeps as the value everything after the
 * first '@' that follows the third delimiter. The two methods share only the delimiter constants.
 */
package yeld;

import android.text.TextUtils;

import com.bribeza.cache.storage.CacheEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes "flag#tType#kType#<kind>V@value", where kind is '0' plain, '1' list, '2' map or '3' set.
 * Example: encrypt false, value "k" and an ArrayList of Strings give
 * "1#java.lang.String#java.util.ArrayList#1V@k".
 */
public class DefaultSerializer implements Serializer {
    private static final String HASH_DELIMITER = "#";
    private static final char V_CHAR = 'V';
    private static final char AT_CHAR = '@';
    private String serializerName = "YoloSerializer";

    @Override
    public CacheEntry deserialize(String text) {
        String[] split = text.split(HASH_DELIMITER);
        // split drops trailing empty strings but keeps inner ones, so "1###0V@x" still gives four
        // fields. Fewer than four returns null instead of throwing.
        if (split.length < 4) {
            return null;
        }
        // The kind is the first character of the fourth field, for example '1' from "1V@k". An
        // empty fourth field, as in "1#a#b##x", throws StringIndexOutOfBoundsException.
        char type = split[3].charAt(0);
        Class<?> tclazz = null;
        Class<?> kclazz = null;
        // A blank name, written for empty collections and most non-maps, leaves the class null. An
        // unknown name is printed and also leaves it null.
        if (split[1] != null && split[1].length() != 0) {
            try {
                tclazz = Class.forName(split[1]);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (split[2] != null && split[2].length() != 0) {
            try {
                kclazz = Class.forName(split[2]);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        String value;
        if (split.length > 4) {
            // the value itself contains delimiters, so take everything after the third one
            try {
                // The offset skips three fields and their three '#'. For example, "1#a#b#0V@x#y"
                // starts at 1+1+1+3=6, which gives "0V@x#y".
                value = text.substring(split[0].length() + split[1].length() + split[2].length() + 3);
            } catch (Exception e) {
                e.printStackTrace();
                value = "";
            }
        } else {
            value = split[3];
        }
        // Cuts through the first '@', the one after the kind and 'V', so any '@' inside the value
        // survives. A value with no '@' throws IllegalArgumentException.
        value = stripPrefix(value);
        return new CacheEntry(split[0], type, value, tclazz, kclazz);
    }

    @Override
    public <T> String serialize(boolean encrypt, String value, T object) {
        // An empty value or a null object yields null, and no record is built.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (object == null) {
            return null;
        }
        String tType = "";
        String kType = "";
        char sType = '0';
        // The checks run list, then map, then set. A class that is both a List and a Set is
        // written as a list.
        if (List.class.isAssignableFrom(object.getClass())) {
            List<?> list = (List<?>) object;
            sType = '1';
            if (list.isEmpty()) {
                tType = "";
            } else {
                // Only the first element's class is kept, and a null first element throws
                // NullPointerException. An empty list leaves both names blank.
                tType = list.get(0).getClass().getName();
                kType = list.getClass().getName();
            }
        } else if (Map.class.isAssignableFrom(object.getClass())) {
            sType = '2';
            Map<?, ?> map = (Map<?, ?>) object;
            if (map.isEmpty()) {
                tType = "";
            } else {
                Set<?> entries = map.entrySet();
                for (Object obj : entries) {
                    Map.Entry entry = (Map.Entry) obj;
                    // The first entry supplies the key class as tType and the value class as
                    // kType, and the loop stops after it.
                    tType = entry.getKey().getClass().getName();
                    kType = entry.getValue().getClass().getName();
                    break;
                }
            }
        } else if (Set.class.isAssignableFrom(object.getClass())) {
            sType = '3';
            Set<?> set = (Set<?>) object;
            if (set.isEmpty()) {
                tType = "";
            } else {
                Iterator iterator = set.iterator();
                if (iterator.hasNext()) {
                    Object entry = iterator.next();
                    // A set records only its first element's class, and kType stays blank.
                    tType = entry.getClass().getName();
                }

            }
        } else {
            sType = '0';
            // A plain object records its own class name, and kType stays blank.
            tType = object.getClass().getName();
        }

        String flag;
        if (encrypt) {
            // An encrypted value is flagged "0".
            flag = "0";
        } else {
            flag = "1";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(flag).append(HASH_DELIMITER)
                .append(tType).append(HASH_DELIMITER)
                .append(kType).append(HASH_DELIMITER)
                .append(sType).append(V_CHAR).append(AT_CHAR).append(value);
        return stringBuilder.toString();
    }

    private String stripPrefix(String text) {
        int atIdx = text.indexOf(AT_CHAR);
        if (atIdx == -1) {
            throw new IllegalArgumentException("Text should contain delimiter");
        }
        return text.substring(atIdx + 1);
    }
}
