// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.firehose

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirehoseUploader.uploadFirehoseDataWithoutTrip.
internal class GroupedEventsContinuation(
    @JvmField val host: FirehoseUploader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Holds uploadFirehoseDataWithoutTrip's locals between suspensions, so a loop resumes where it
     * stopped. These are the grouped map, the outer and inner iterators, the current item list and
     * the item being processed.
     */
    @JvmField var converter: FirehoseUploader? = null
    @JvmField var uploader: Function4<*, *, *, *, *>? = null
    @JvmField var groups: Map<*, *>? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var nestedIterator: Iterator<*>? = null
    @JvmField var items: List<*>? = null
    @JvmField var current: Any? = null
    @JvmField var stateBits: Int = 0
    @JvmField var result: Any? = null
    /**
     * On resumption, stores the raw Result value, which is a failure wrapper if the step failed.
     * It then ORs Int.MIN_VALUE into stateBits and re-enters the function with null as its
     * argument and this object as its continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return (FirehoseUploader::uploadFirehoseDataWithoutTrip as (Any?, Any?, Any?) -> Any?)(host, null, this)
    }
}
