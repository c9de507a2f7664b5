/*
 * Sets targetState to true only when immediate is false and sourceState holds true; in every other
 * case run changes nothing.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.runtime.MutableState

public class ResetFlagCoroutine(
    val immediate: Boolean,
    val sourceState: MutableState<Any?>,
    val targetState: MutableState<Any?>
) {
    public suspend fun run(scope: CoroutineScope) {
        if (!immediate && sourceState.value as Boolean) {
            targetState.value = true
        }
    }
}
