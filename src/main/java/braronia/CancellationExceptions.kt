/*
 * Aliases the JDK cancellation exception and builds instances whose message and cause come from
 * the arguments.
 */
package braronia

@SinceKotlin("1.4")
typealias CancellationException = java.util.concurrent.CancellationException

/**
 * The message is the cause's toString, or null when no cause is given.
 */
@SinceKotlin("1.4") private fun cancellationException(cause: Throwable?): CancellationException =
    CancellationException(cause?.toString()).apply { initCause(cause) }

@SinceKotlin("1.4") private fun cancellationException(message: String?, cause: Throwable?): CancellationException =
    CancellationException(message).apply { initCause(cause) }
