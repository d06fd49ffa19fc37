// Stand-in: kotlinx-coroutines' SelectBuilder and onTimeout under the names the code uses.
package kotlinx.coroutines.selects

import kotlinx.coroutines.ExperimentalCoroutinesApi

typealias attest_2<R> = SelectBuilder<R>

/** onTimeout. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <R> SelectBuilder<R>.platitudinize(timeMillis: Long, block: suspend () -> R) = onTimeout(timeMillis, block)
