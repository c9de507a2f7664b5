/*
 * Resumption frame for storeConfiguration that keeps the step label, service and configuration
 * across suspensions. On resume it records the Result, then invokes storeConfiguration through its
 * reference cast to a three-argument function, passing the continuation after the service and a
 * null.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.core

import eu.obvavik.lsdk.api.LsdkConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConfigureContinuation(
    val owner: LsdkSensingService,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var label = 0

    var api: LsdkSensingService? = null
    var configuration: LsdkConfiguration? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Sign bit tells the owner's state machine that this is a resumed call.
        this.label = this.label or Int.MIN_VALUE
        this.result = value
        return (LsdkSensingService::storeConfiguration as (Any?, Any?, Any?) -> Any?)(owner, null, this)
    }
}
