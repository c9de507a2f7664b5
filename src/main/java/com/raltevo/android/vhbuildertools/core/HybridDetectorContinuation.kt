/*
 * Resumption frame for setHybridDetector that holds only the label and the last Result.
 * invokeSuspend saves the Result and re-enters setHybridDetector by its reference, cast to a plain
 * function taking the service, a null and this continuation.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HybridDetectorContinuation(
    val owner: LsdkSensingService,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Sign bit tells the owner's state machine that this is a resumed call.
        this.label = this.label or Int.MIN_VALUE
        this.result = value
        return (LsdkSensingService::setHybridDetector as (Any?, Any?, Any?) -> Any?)(owner, null, this)
    }
}
