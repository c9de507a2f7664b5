// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.firehose

import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.LsdkDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of FirehoseUploader.uploadFirehoseDataChunk.
internal class UploadContinuation(@JvmField val host: FirehoseUploader, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    /**
     * Holds uploadFirehoseDataChunk's state across suspensions: an index, a flag and a saved
     * value, along with the username, events, device, payload type and upload function it works
     * with.
     */
    @JvmField var converter: FirehoseUploader? = null
    @JvmField var username: String? = null
    @JvmField var events: List<*>? = null
    @JvmField var device: LsdkDevice? = null
    @JvmField var payloadType: LsdkPayloadType? = null
    @JvmField var uploader: Function4<*, *, *, *, *>? = null
    @JvmField var flag: Boolean = false
    @JvmField var saved: Any? = null
    @JvmField var index: Int = 0
    @JvmField var stateBits: Int = 0
    @JvmField var result: Any? = null
    /**
     * Resumes the chunk upload: the raw Result value goes to result and Int.MIN_VALUE is ORed into
     * stateBits. The function is then re-entered with null or false for its five arguments, so its
     * real inputs come only from the fields above.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return (FirehoseUploader::uploadFirehoseDataChunk as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(host, null, null, null, false, null, this)
    }
}
