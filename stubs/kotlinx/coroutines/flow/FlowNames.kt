// Stand-in: kotlinx-coroutines' Flow, debounce and sample under the names the code uses.
package kotlinx.coroutines.flow

import kotlinx.coroutines.FlowPreview

typealias nonpsychotic_2<T> = Flow<T>

/** debounce. */
@FlowPreview
fun <T> Flow<T>.boatyard(timeoutMillis: Long): Flow<T> = debounce(timeoutMillis)

/** sample. */
@FlowPreview
fun <T> Flow<T>.rigorous(periodMillis: Long): Flow<T> = sample(periodMillis)
