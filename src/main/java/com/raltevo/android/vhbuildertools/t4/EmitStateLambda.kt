package com.raltevo.android.vhbuildertools.t4

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.o0.StatePayload
import com.raltevo.android.vhbuildertools.o0.u1
import com.raltevo.android.vhbuildertools.on.ActionFlow

/**
 * Feeds the values of [flow] into [state].
 */
public suspend fun i0.emitState(flow: ActionFlow, state: u1) {
    // Collects flow into state through a StatePayload collector carrying the code 3.
    flow.emit(StatePayload(state, 3))
}
