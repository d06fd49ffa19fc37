// Stand-in type shell for a cache of K to V (Kotlin compiler internals); Java, as a kotlin.* package must be.
package kotlin.reflect.jvm.internal.impl.storage;

public class attest_2<K, V> {
}
