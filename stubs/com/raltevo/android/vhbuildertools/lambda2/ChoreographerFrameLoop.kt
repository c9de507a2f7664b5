/*
 * Stands in for the suspend lambda of Compose UI's AndroidUiDispatcher.Main (`lambda2.ChoreographerFrameLoop`),
 * private to the served library: run on the main dispatcher, it hands back the main thread's Choreographer. Made,
 * as compiled code makes it, with the continuation it completes (none here).
 */
package com.raltevo.android.vhbuildertools.lambda2

import android.view.Choreographer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ChoreographerFrameLoop(completion: Continuation<*>?) : suspend (CoroutineScope) -> Choreographer {
    override suspend fun invoke(scope: CoroutineScope): Choreographer = Choreographer.getInstance()
}
