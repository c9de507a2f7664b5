// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.firehose

import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkTrip
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirehoseUploader.uploadPingEvent.
internal class EventTripContinuation(@JvmField val host: FirehoseUploader, completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    /**
     * These fields keep uploadPingEvent's locals alive between suspensions, since its parameters
     * are not passed again on resumption.
     */
    @JvmField var converter: FirehoseUploader? = null
    @JvmField var trip: LsdkTrip? = null
    @JvmField var event: LsdkEvent? = null
    @JvmField var tripUuid: String? = null
    @JvmField var stateBits: Int = 0
    @JvmField var result: Any? = null
    /**
     * Stores the raw Result value, which for a failure is the internal failure wrapper rather than
     * a thrown exception. It then ORs the sign bit into stateBits, leaving the other bits as they
     * are, and calls uploadPingEvent again with null for the event and this object as its
     * continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return (FirehoseUploader::uploadPingEvent as (Any?, Any?, Any?) -> Any?)(host, null, this)
    }
}
