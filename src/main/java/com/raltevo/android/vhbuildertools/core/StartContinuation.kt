/*
 * Resumption frame for start, which takes no argument besides its continuation. invokeSuspend
 * saves the Result and calls the start reference as a two-parameter plain function with the
 * service and this, while the label and service are kept between suspensions.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartContinuation(
    val owner: LsdkSensingService,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0

    var api: LsdkSensingService? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Sign bit tells the owner's state machine that this is a resumed call.
        this.label = this.label or Int.MIN_VALUE
        this.result = value
        return (LsdkSensingService::start as (Any?, Any?) -> Any?)(owner, this)
    }
}
