/*
 * Suspend lambda that, when run, scrolls the dialog state's scrollState to position 0 through
 * ScrollPosition.scrollTo.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.scroll.ScrollPosition
import kotlinx.coroutines.CoroutineScope

internal class AnimateStartSuspendLambda(
    private val state: DialogState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val started = state.scrollState
        ScrollPosition.scrollTo(started, 0)
    }
}
