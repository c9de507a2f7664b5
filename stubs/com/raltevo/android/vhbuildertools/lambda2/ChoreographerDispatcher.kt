/*
 * Stands in for Compose UI's AndroidUiDispatcher (`lambda2.ChoreographerDispatcher`), whose constructor is private
 * in the served library: a dispatcher running its blocks on the handler it is given, with the frame clock of its
 * choreographer (`contextElement`, the served AndroidUiFrameClock), the members the copy
 * `state2.LocalProviderFactory` uses.
 */
package com.raltevo.android.vhbuildertools.lambda2

import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.platform.AndroidUiFrameClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class ChoreographerDispatcher(val choreographer: Choreographer, private val handler: Handler) : CoroutineDispatcher() {
    val contextElement: MonotonicFrameClock = AndroidUiFrameClock(choreographer)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
