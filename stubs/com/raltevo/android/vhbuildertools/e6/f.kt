/*
 * kotlinx.coroutines' launch under the release build's shrunk name e6.f.J0, called as compiled
 * code calls it: bit 0 of `defaults` asks for the default context, bit 1 for the default start.
 */
package com.raltevo.android.vhbuildertools.e6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object f {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun J0(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0) EmptyCoroutineContext else context!!,
            if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit
        )
}
