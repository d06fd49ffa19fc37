/*
 * Wraps a concurrent map from string keys to any non-null values.
 */
package garlario

import java.util.concurrent.ConcurrentHashMap

class ObjectStore {
    val store = ConcurrentHashMap<String, Any>()
}
