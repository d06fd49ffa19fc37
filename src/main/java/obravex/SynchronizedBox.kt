/*
 * Holds one value guarded by the box's own monitor; reads, writes and blocks all take that lock,
 * so other threads can't change the value mid-block.
 */
package obravex

class SynchronizedBox<T>(value: T) {
    private var storage: T = value

    fun <R> withValue(block: (T) -> R): R {
        return synchronized(this) {
            block(this.storage)
        }
    }

    fun getValue(): T {
        return synchronized(this) {
            this.storage
        }
    }

    fun setValue(v: T) {
        synchronized(this) {
            this.storage = v
        }
    }
}
