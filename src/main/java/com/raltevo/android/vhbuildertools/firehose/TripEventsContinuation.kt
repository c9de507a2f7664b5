// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.firehose

import eu.obvavik.lsdk.api.models.LsdkTrip
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirehoseUploader.uploadFirehoseDataLogMessages.
internal class TripEventsContinuation(
    @JvmField val host: FirehoseUploader,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Keeps uploadFirehoseDataLogMessages' locals across suspensions: the trip, the upload
     * function, the events, their grouping by type, two iterators and the current entry.
     */
    @JvmField var converter: FirehoseUploader? = null
    @JvmField var trip: LsdkTrip? = null
    @JvmField var uploader: Function4<*, *, *, *, *>? = null
    @JvmField var events: List<*>? = null
    @JvmField var eventsByType: Map<*, *>? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var nestedIterator: Iterator<*>? = null
    @JvmField var current: Any? = null
    @JvmField var stateBits: Int = 0
    @JvmField var result: Any? = null
    /**
     * Stores the raw Result value, which for a failure is the internal failure wrapper. It sets
     * the sign bit of stateBits without clearing other bits, then calls the function again with
     * null for both arguments and this object as its continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return (FirehoseUploader::uploadFirehoseDataLogMessages as (Any?, Any?, Any?, Any?) -> Any?)(host, null, null, this)
    }
}
