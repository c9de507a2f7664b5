// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.firehose

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirehoseUploader.uploadEventBatch.
internal class IteratorContinuation(@JvmField val host: FirehoseUploader, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    /**
     * The iterator is kept here so uploadEventBatch continues from the next element after each
     * suspension.
     */
    @JvmField var converter: FirehoseUploader? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var stateBits: Int = 0
    @JvmField var result: Any? = null
    /**
     * Stores the raw Result value and sets the sign bit of stateBits. It then re-enters
     * uploadEventBatch with 0 as its first argument and this object as its continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return (FirehoseUploader::uploadEventBatch as (Any?, Any?, Any?) -> Any?)(host, 0, this)
    }
}
