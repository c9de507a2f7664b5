/*
 * Resumption frame for checkTagTripId whose call passes four nulls and a 0, with fields first to
 * fourth and count lining up with those positions. On resume it records the Result and calls the
 * reference as a seven-parameter plain function ending with this continuation.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LsdkCallContinuation(
    val owner: LsdkSensingService,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0

    var api: LsdkSensingService? = null
    var first: String? = null
    var second: String? = null
    var third: String? = null
    var fourth: String? = null
    var count = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Sign bit tells the owner's state machine that this is a resumed call.
        this.label = this.label or Int.MIN_VALUE
        this.result = value
        return (LsdkSensingService::checkTagTripId as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
            owner,
            null,
            null,
            null,
            null,
            0,
            this,
        )
    }
}
