package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.scroll.ScrollPosition
import com.raltevo.android.vhbuildertools.shared.TaskScope

internal class AnimateStartSuspendLambda(
    private val state: DialogState,
) : suspend (TaskScope) -> Unit {
    /**
     * Scrolls state.scrollState back to position 0. The scope argument is not used.
     */
    override suspend fun invoke(scope: TaskScope) {
        val started = state.scrollState
        ScrollPosition.scrollTo(started, 0)
    }
}
