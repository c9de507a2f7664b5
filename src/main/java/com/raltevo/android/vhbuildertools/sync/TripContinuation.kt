/*
 * Resumes HybridDetectorManager.onStart after a suspension by storing the incoming result, setting
 * the sign bit of label and calling onStart again on the owner with this object as its
 * continuation.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TripContinuation(
    val owner: HybridDetectorManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var target: HybridDetectorManager? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(input: Result<Any?>): Any? {
        result = input
        label = label or Int.MIN_VALUE
        return (HybridDetectorManager::onStart as (Any?, Any?) -> Any?)(owner, this)
    }
}
