package timing

import java.time.Duration
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Applies a millisecond-based timing operator of the flow library, with [duration] converted to milliseconds.
 */
@FlowPreview
public fun <T> Flow<T>.pacedBy(duration: Duration): Flow<T> = debounce(
    duration.toMillisCoerced()
)

/**
 * Suspends for the given [duration], converted to milliseconds.
 */
public suspend fun delayFor(duration: Duration): Unit = delay(duration.toMillisCoerced())

/**
 * Runs [block] under a time limit of [duration], converted to milliseconds.
 */
public suspend fun <T> runWithTimeout(
    duration: Duration,
    block: suspend CoroutineScope.() -> T
): T? = withTimeout(duration.toMillisCoerced(), block)

/**
 * Runs [block] under a time limit of [duration], converted to milliseconds.
 */
public suspend fun <T> runWithTimeLimit(
    duration: Duration,
    block: suspend CoroutineScope.() -> T
): T? = withTimeoutOrNull(duration.toMillisCoerced(), block)

/**
 * Applies a second millisecond-based timing operator of the flow library, with [duration] converted to milliseconds.
 */
@FlowPreview
public fun <T> Flow<T>.smoothedBy(duration: Duration): Flow<T> = sample(
    duration.toMillisCoerced()
)

/**
 * Registers a select clause that runs [block] after the specified [duration].
 */
public fun <R> selectAfter(clause: SelectBuilder<R>, duration: Duration, block: suspend () -> R) {
    // The 0 ms, 1 ms and Long.MAX_VALUE rules of toMillisCoerced apply here, as in every wrapper
    // above.
    clause.onTimeout(duration.toMillisCoerced(), block)
}

/**
 * Converts to milliseconds: non-positive durations become 0, anything up to one millisecond becomes 1,
 * and durations too long for a Long millisecond count become Long.MAX_VALUE.
 */
private fun Duration.toMillisCoerced(): Long = when {
    // Zero and negative durations map to 0 rather than a negative millisecond count.
    this <= Duration.ZERO -> 0L
    // A positive duration up to 1 ms rounds up to 1, since toMillis would truncate, say, 500 µs to
    // 0.
    this <= ChronoUnit.MILLIS.duration -> 1L
    // Long.MAX_VALUE ms is 9223372036854775 s plus 807 ms; past that, toMillis would throw
    // ArithmeticException, so the result is capped instead.
    seconds >= 9223372036854775L && (seconds != 9223372036854775L || nano >= 807000000) -> Long.MAX_VALUE
    else -> toMillis()
}
