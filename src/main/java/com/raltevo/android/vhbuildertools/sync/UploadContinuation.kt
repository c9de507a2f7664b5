/*
 * Resumes ForegroundServiceManager.isStartAllowed after a suspension by storing the incoming
 * result, setting the sign bit of label and calling that function again with this object as its
 * continuation.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UploadContinuation(
    val owner: ForegroundServiceManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var target: Int = 0
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(input: Result<Any?>): Any? {
        result = input
        label = label or Integer.MIN_VALUE
        return (ForegroundServiceManager::isStartAllowed as (Any?, Any?) -> Any?)(owner, this)
    }
}
