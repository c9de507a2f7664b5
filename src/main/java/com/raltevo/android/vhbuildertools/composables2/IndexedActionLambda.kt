/*
 * Runs one index-based action chosen by type: type 0 passes the index-th element of source to
 * receiver as a callback, and any other type launches a coroutine in receiver that gets source and
 * index.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.providers2.ScrollToIndexCoroutine
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class IndexedActionLambda(
    @JvmField val receiver: Any?,
    @JvmField val source: Any?,
    @JvmField val index: Int,
    @JvmField val type: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                val typed = receiver as (Any?) -> Unit
                val list = source as List<*>
                // list[index] throws IndexOutOfBoundsException when index is outside the list.
                typed(list[index])
            }
            else -> {
                // Launches the scroll to [index] in the given scope.
                val scope = receiver as com.raltevo.android.vhbuildertools.ln.i0
                scope.launch { ScrollToIndexCoroutine(source as com.raltevo.android.vhbuildertools.pager.l0, index) }
            }
        }
    }
}
