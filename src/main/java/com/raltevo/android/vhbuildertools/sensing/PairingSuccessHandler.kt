/*
 * After a successful pairing, records a didPairingSuccessFor custom tag event and then asks the
 * sensing SDK to start a trip. Both steps use one TagInfo built from the DGTag. The event is
 * inserted first, so if that insert throws, no trip start is attempted and the catch reports the
 * failure.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.utils.nowInMillis
import it.oblaza.dgtagframework.model.DGTag

/** Logs `didPairingSuccessFor` and starts a trip. */
internal class PairingSuccessHandler(
    private val tagManager: TagSdkDelegate,
    private val tag: DGTag,
) {
    suspend fun run() {
        try {
            val tagInfo = tagManager.buildTagInfo(tag, null)
            tagManager.sensing.experimentalApis()
                .events()
                .insertCustomTagLogEvent(
                    "didPairingSuccessFor",
                    tagManager.serializer.serialize(tagInfo),
                )
            // The trigger stamps the current time in milliseconds and marks pairing success as its
            // source. It reuses the same TagInfo as the event payload.
            val trigger = TripTrigger(
                TripTrigger.TripTriggerType.TAG,
                tagInfo,
                nowInMillis(),
                TripTrigger.TripTriggerSource.PAIRING_SUCCESS,
            )
            val result = tagManager.sensing.triggerStartTrip(trigger)
            if (result is LsdkResult.Success) {
                AppLogger.info("didPairingSuccessFor: trigger start success")
            }
            // A start failure returned as an Error is only logged and is not retried.
            if (result is LsdkResult.Error) {
                AppLogger.error(
                    result.exception,
                    "didPairingSuccessFor: trigger start failed, cause: ${result.message}",
                )
            }
        } catch (exception: Exception) {
            ErrorReporter.report("didPairingSuccessFor catched", exception, AppLogger)
        }
    }
}
