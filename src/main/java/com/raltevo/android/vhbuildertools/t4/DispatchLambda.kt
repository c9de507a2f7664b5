/*
 * Emits a StatePayload for state into flow, either directly or through emitState inside another
 * coroutine context, so the payload code depends on which path runs.
 */
package com.raltevo.android.vhbuildertools.t4

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.o0.StatePayload
import com.raltevo.android.vhbuildertools.o0.u1
import com.raltevo.android.vhbuildertools.on.ActionFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Feeds the values of [flow] into [state], switching to [context] unless it is empty.
 */
public suspend fun i0.dispatch(context: CoroutineContext, flow: ActionFlow, state: u1) {
    // An empty context skips the switch and emits with code 2; any other context goes through
    // emitState, which emits code 3.
    if (context == EmptyCoroutineContext) {
        flow.emit(StatePayload(state, 2))
    } else {
        CoroutineLauncher.runWithContext(context) { emitState(flow, state) }
    }
}
