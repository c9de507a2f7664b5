@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state for a suspended TaggedLambda.e call. result stays success(null) until the first
 * resume overwrites it.
 */
internal class SpeedEventContinuation(
    val owner: TaggedLambda,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Sign bit tells the owner's state machine that this is a resumed call.
        this.label = this.label or Int.MIN_VALUE
        this.result = value
        return owner.e(null, this)
    }
}
