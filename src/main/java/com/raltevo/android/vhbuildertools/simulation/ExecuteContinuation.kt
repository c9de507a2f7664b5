@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.core.TaggedLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExecuteContinuation(val owner: TaggedLambda, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var lastResult: Any? = null
    var stateFlags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        lastResult = result
        // Marks the continuation as resumed before re-entering the owner
        stateFlags = stateFlags or Int.MIN_VALUE
        // Passing this continuation lets owner.e resume from its saved state.
        return owner.e(null, this)
    }
}
