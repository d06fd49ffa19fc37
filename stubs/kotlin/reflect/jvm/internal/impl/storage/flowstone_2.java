// Stand-in for a storage manager (Kotlin compiler internals) that makes caches; Java, as a kotlin.* package must be.
package kotlin.reflect.jvm.internal.impl.storage;

public class flowstone_2 {
    /** A new, empty cache. */
    public <K, V> attest_2<K, V> pike() {
        return new attest_2<>();
    }
}
