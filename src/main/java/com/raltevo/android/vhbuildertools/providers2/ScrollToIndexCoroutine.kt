/*
 * Calls listState.h(index) without checking index; being suspend, it needs a coroutine caller.
 */
package com.raltevo.android.vhbuildertools.providers2

import com.raltevo.android.vhbuildertools.pager.l0
import com.raltevo.android.vhbuildertools.pager.h

suspend fun ScrollToIndexCoroutine(listState: l0, index: Int) {
    listState.h(index)
}
