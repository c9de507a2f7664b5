/*
 * Suspending action that clears the started flag when the session state is exactly STARTED, and
 * leaves it unchanged in any other state.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.lifecycle.LifecycleState
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State

class ResetStartedFlag(
    private val startedFlag: MutableState<Boolean>,
    private val sessionState: State<LifecycleState>
) {
    suspend operator fun invoke() {
        if (sessionState.value == LifecycleState.STARTED) {
            startedFlag.value = false
        }
    }
}
