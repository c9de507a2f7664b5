/*
 * Resumes LocationProvidersReceiver.requestProvidersState after a suspension: it stores the
 * incoming result, sets the sign bit of label and calls that function again with null as its
 * middle argument and this object as its continuation.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SinkContinuation(
    val owner: LocationProvidersReceiver,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var target: LocationProvidersReceiver? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(input: Result<Any?>): Any? {
        result = input
        label = label or Integer.MIN_VALUE
        return (LocationProvidersReceiver::requestProvidersState as (Any?, Any?, Any?) -> Any?)(owner, null, this)
    }
}
