/*
 * Stands in for kotlinx.coroutines' AbstractSharedFlowSlot (`flow.SharedFlowSlot`), internal in the served
 * library: a collector's slot in a shared flow, the two members the copy `flow.SharedFlowBase` calls under
 * its lock: taking the slot for a new collector, and freeing it, handing back the continuations to resume.
 */
package com.raltevo.android.vhbuildertools.flow

import kotlin.coroutines.Continuation

abstract class SharedFlowSlot {
    abstract fun tryAllocate(flow: SharedFlowBase): Boolean

    abstract fun freeLocked(flow: SharedFlowBase): Array<Continuation<Unit>?>
}
