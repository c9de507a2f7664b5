package com.raltevo.android.vhbuildertools.tasks2

import androidx.compose.runtime.MutableState

/**
 * Passes the current value of the state on to the callback.
 */
internal suspend fun stateBooleanCoroutine(onResult: (Boolean) -> Unit, state: MutableState<Boolean>) {
    // Reads the value once; later changes are not reported.
    val result = state.value
    onResult(result)
}
