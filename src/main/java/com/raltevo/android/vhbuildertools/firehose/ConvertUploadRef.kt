// SuspendFunction is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.firehose

import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.dto.LsdkMessageType
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.LsdkDevice
import eu.obvavik.lsdk.api.models.dto.sync.LsdkMessage
import eu.obvavik.lsdk.api.models.dto.sync.LsdkPayload
import eu.obvavik.lsdk.api.models.dto.sync.data.audiooutput.AudioOutputDto
import eu.obvavik.lsdk.api.models.dto.sync.data.phonecall.PhoneCallDto
import eu.obvavik.lsdk.api.models.dto.sync.data.phonecall.PhoneCallType
import eu.obvavik.lsdk.utils.ConverterUtils
import com.raltevo.android.vhbuildertools.session.SessionManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to one of FirehoseUploader's convert-and-upload functions, chosen by kind.
class ConvertUploadRef(uploader: FirehoseUploader, @JvmField val kind: Int) :
    FunctionReferenceImpl(
        4,
        uploader,
        FirehoseUploader::class.java,
        when(kind) {
        /**
         * Maps kind to the member name this reference reports. Kinds 4 and 6 share the lifecycle
         * name, and kind 0 reaches the else branch, which reports the location function.
         */
        1 -> "convertToTransitionMessageAndUpload"
        2 -> "convertToAudioOutputMessageAndUpload"
        3 -> "convertToPhoneMessageAndUpload"
        4 -> "convertToLifecycleMessageAndUpload"
        5 -> "convertToBehaviourMessageAndUpload"
        6 -> "convertToLifecycleMessageAndUpload"
        7 -> "convertToLogMessageAndUpload"
        else -> "convertToLocationMessageAndUpload"
    },
        when (kind) {
            // These are the JVM descriptors of the same members. Each takes a trip, a device, a
            // list and a Continuation and returns Object, which is the shape a suspend function
            // has once its continuation is an explicit last parameter. Together with the name,
            // owner and receiver, they identify the referenced member for reflection and reference
            // equality.
            1 -> "convertToTransitionMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            2 -> "convertToAudioOutputMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            3 -> "convertToPhoneMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            4 -> "convertToLifecycleMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            5 -> "convertToBehaviourMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            6 -> "convertToLifecycleMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            7 -> "convertToLogMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            else -> "convertToLocationMessageAndUpload(Leu/obvavik/lsdk/api/models/LsdkTrip;Leu/obvavik/lsdk/api/models/dto/sync/LsdkDevice;Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        },
        0
    ), Function4<LsdkTrip?, LsdkDevice, List<*>, Continuation<Unit>?, Any?>, SuspendFunction {
    // Converts one batch for the selected kind and submits it through uploader.apiClient. The
    // continuation is passed by hand, so every branch except 4 and 6 returns either Unit or
    // COROUTINE_SUSPENDED, and the caller must propagate the latter to suspend.
    override fun invoke(trip: LsdkTrip?, device: LsdkDevice, list: List<*>, continuation: Continuation<Unit>?): Any? {
        // The receiver is the uploader bound in the constructor. Its serializer, sessionHolder,
        // apiClient and errorReporter feed the branches below.
        val uploader = this.receiver as FirehoseUploader
        // The dispatch mirrors the name table: 0 is location, 1 transition, 2 audio output, 3
        // phone, 4 and 6 lifecycle, 5 behaviour, and 7 or any other value log messages.
        return when (kind) {
            0 -> {
                // This cast is unchecked because of erasure. A list with other element types
                // passes here and fails with ClassCastException only when the converter reads an
                // element.
                val list = ConverterUtils.convertToLsdkLocationsDto(list as List<LsdkEvent>, uploader.serializer)
                // Every message built in this method has type DATA. The payload's device is the
                // trip's recording device, or null when no trip is given, and userId is null when
                // there is no user session.
                val message = LsdkMessage(
                    LsdkMessageType.DATA,
                    LsdkPayload(
                        LsdkPayloadType.LOCATION,
                        list, trip?.recordingDevice
                    ),
                    device, uploader.sessionHolder.userSession?.username
                )
                // Calls the suspend submitPacket with the api client as receiver and the
                // continuation as the last argument. The cast is what allows the continuation to
                // be supplied explicitly.
                val result = (SessionManager::submitPacket as (Any?, Any?, Any?) -> Any?)(uploader.apiClient, message, continuation)
                // Forwarding COROUTINE_SUSPENDED lets the caller suspend until submitPacket
                // resumes the continuation. Any direct result is discarded and replaced by Unit.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }

            1 -> {
                // Follows the same flow as the location branch, but with the transition converter,
                // payload type TRANSITION and submitTrace.
                val list = ConverterUtils.convertToLsdkTransitionsDto(list as List<LsdkEvent>, uploader.serializer)
                val message = LsdkMessage(
                    LsdkMessageType.DATA,
                    LsdkPayload(
                        LsdkPayloadType.TRANSITION,
                        list, trip?.recordingDevice
                    ),
                    device, uploader.sessionHolder.userSession?.username
                )
                val result = (SessionManager::submitTrace as (Any?, Any?, Any?) -> Any?)(uploader.apiClient, message, continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }

            // Audio output events are mapped one by one without a converter, so the resulting list
            // keeps the input's size and order.
            2 -> {
                val message = (list as List<LsdkEvent>).map { event ->
                    when (event.eventType) {
                        // Timed audio events always set the boolean to true and pass eventValue
                        // through unchanged.
                        LsdkFeature.AUDIO_OUTPUT_TIMED -> AudioOutputDto(
                            event.tripUuid,
                            event.uuid,
                            event.eventDatetime,
                            true,
                            event.eventValue,
                            event.eventExtra
                        )

                        // For CAR_UI, the boolean comes from eventValue: "true" in any letter case
                        // gives true, and anything else gives false. The event type's name takes
                        // the place of the value.
                        LsdkFeature.CAR_UI -> AudioOutputDto(
                            event.tripUuid,
                            event.uuid,
                            event.eventDatetime,
                            event.eventValue.toBoolean(),
                            event.eventType.toString(),
                            event.eventExtra
                        )

                        else -> {
                            // Unsupported event types are reported to errorReporter but still
                            // uploaded, built the same way as CAR_UI, so one such event does not
                            // drop the batch.
                            val t = IllegalStateException("AudioOutput: unsupported event type, fallback to default")
                            uploader.errorReporter.error(t)
                            AudioOutputDto(
                                event.tripUuid,
                                event.uuid,
                                event.eventDatetime,
                                event.eventValue.toBoolean(),
                                event.eventType.toString(),
                                event.eventExtra
                            )
                        }
                    }

                }

                val lsdkMessage = LsdkMessage(
                    LsdkMessageType.DATA,
                    LsdkPayload(
                        LsdkPayloadType.AUDIO_OUTPUT,
                        message,
                        trip?.recordingDevice
                    ),
                    device = device,
                    userId = uploader.sessionHolder.userSession?.username
                )

                // Audio output goes through submitStatus, with the same suspension handling as the
                // location branch.
                val result = (SessionManager::submitStatus as (Any?, Any?, Any?) -> Any?)(uploader.apiClient, lsdkMessage, continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }

            3 -> {
                val message = (list as List<LsdkEvent>).map { event ->
                    val type = when (event.eventType) {
                        // PHONE_CALLS maps to NORMAL and VOIP_CALLS to VOIP. Any other type
                        // becomes UNKNOWN without being reported, unlike in the audio branch.
                        LsdkFeature.PHONE_CALLS -> PhoneCallType.NORMAL
                        LsdkFeature.VOIP_CALLS -> PhoneCallType.VOIP
                        else -> PhoneCallType.UNKNOWN
                    }
                    // Apart from the call type, each DTO copies the event's trip id, id, time and
                    // value unchanged.
                    PhoneCallDto(
                        event.tripUuid,
                        event.uuid,
                        event.eventDatetime,
                        event.eventValue,
                        type
                    )
                }

                val lsdkMessage = LsdkMessage(
                    LsdkMessageType.DATA,
                    LsdkPayload(
                        LsdkPayloadType.PHONE_CALL,
                        message, trip?.recordingDevice
                    ),
                    device = device,
                    userId = uploader.sessionHolder.userSession?.username
                )
                // Phone calls are sent with submitReport.
                val result = (SessionManager::submitReport as (Any?, Any?, Any?) -> Any?)(uploader.apiClient, lsdkMessage, continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }

            // Lifecycle kinds hand the raw arguments straight to sendLifecycleEvents and return
            // its result as is, without mapping a direct result to Unit.
            4, 6 -> (FirehoseUploader::sendLifecycleEvents as (Any?, Any?, Any?, Any?, Any?) -> Any?)(uploader, trip, device, list, continuation)

            5 -> {
                // mapNotNull drops every event for which convertToBehaviourDto returns null. For
                // example, three events with one null result give a two-item payload.
                val message = (list as List<LsdkEvent>).mapNotNull { event ->
                    ConverterUtils.convertToBehaviourDto(event, uploader.serializer, uploader.errorReporter)
                }

                val lsdkMessage = LsdkMessage(
                    LsdkMessageType.DATA,
                    LsdkPayload(LsdkPayloadType.BEHAVIOR, message, trip?.recordingDevice),
                    device = device,
                    userId = uploader.sessionHolder.userSession?.username
                )
                // Behaviour payloads are sent with submitRecord.
                val result = (SessionManager::submitRecord as (Any?, Any?, Any?) -> Any?)(uploader.apiClient, lsdkMessage, continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }

            else -> {
                // Log kinds expect LsdkLogMessage items rather than LsdkEvent, and convert each
                // one without the serializer.
                val message = (list as List<LsdkLogMessage>).map { logEvent ->
                    ConverterUtils.convertToLogMessageDto(logEvent)
                }

                val lsdkMessage = LsdkMessage(
                    LsdkMessageType.DATA,
                    LsdkPayload(LsdkPayloadType.LOG_EVENT, message, trip?.recordingDevice),
                    device = device,
                    userId = uploader.sessionHolder.userSession?.username
                )
                // Log batches go through submitBatch.
                val result = (SessionManager::submitBatch as (Any?, Any?, Any?) -> Any?)(uploader.apiClient, lsdkMessage, continuation)
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
    }
}
