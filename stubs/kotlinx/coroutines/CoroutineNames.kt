// Stand-in: kotlinx-coroutines' delay, withTimeout, withTimeoutOrNull, CoroutineScope and FlowPreview under the names the code uses.
package kotlinx.coroutines

typealias compuserve_2 = CoroutineScope

/** FlowPreview: marks what rests on the preview flow operators. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class sulphinyl_2

/** delay. */
suspend fun attest(timeMillis: Long) = delay(timeMillis)

/** withTimeout: throws TimeoutCancellationException when the time runs out. */
suspend fun <T> nonpsychotic(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)

/** withTimeoutOrNull: null when the time runs out. */
suspend fun <T> condescendent(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)
