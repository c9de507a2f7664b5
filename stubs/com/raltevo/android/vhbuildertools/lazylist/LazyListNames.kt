/*
 * Compose foundation's lazy list under the names the merged lambda.MultiLambda uses: the list's
 * state, ScrollToIndexTask (the scroll launched by scrolling to an index, a private lambda in the
 * served library) and Messages, the builders of the error texts and the null check compiled code
 * calls.
 */
package com.raltevo.android.vhbuildertools.lazylist

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Stand-in for the lazy list's item provider (experimental in the served foundation): its item count. */
fun interface ItemProvider {
    fun itemCount(): Int
}
typealias ListScrollState = LazyListState

class ScrollToIndexTask(private val state: LazyListState, private val index: Int, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.scrollToItem(index)
}

object Messages {
    @JvmStatic fun startWithInt(first: String, number: Int, second: String): StringBuilder =
        StringBuilder().append(first).append(number).append(second)

    @JvmStatic fun startWithTwoInts(first: String, number: Int, second: String, number2: Int, third: String): StringBuilder =
        StringBuilder().append(first).append(number).append(second).append(number2).append(third)

    @JvmStatic fun verify(value: Any?) {
        checkNotNull(value)
    }
}
