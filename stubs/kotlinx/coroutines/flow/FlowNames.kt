// Stand-in: kotlinx-coroutines' Flow, debounce and sample under the names the code uses.
package kotlinx.coroutines.flow

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.sulphinyl_2

typealias nonpsychotic_2<T> = Flow<T>

/** debounce. */
@sulphinyl_2
@OptIn(FlowPreview::class)
fun <T> Flow<T>.boatyard(timeoutMillis: Long): Flow<T> = debounce(timeoutMillis)

/** sample. */
@sulphinyl_2
@OptIn(FlowPreview::class)
fun <T> Flow<T>.rigorous(periodMillis: Long): Flow<T> = sample(periodMillis)
