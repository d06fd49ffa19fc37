// Stand-in: kotlinx-coroutines' delay, withTimeout, withTimeoutOrNull, CoroutineScope and FlowPreview under the names the code uses.
package kotlinx.coroutines

typealias compuserve_2 = CoroutineScope

typealias sulphinyl_2 = FlowPreview

/** delay. */
suspend fun attest(timeMillis: Long) = delay(timeMillis)

/** withTimeout: throws TimeoutCancellationException when the time runs out. */
suspend fun <T> nonpsychotic(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)

/** withTimeoutOrNull: null when the time runs out. */
suspend fun <T> condescendent(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)
