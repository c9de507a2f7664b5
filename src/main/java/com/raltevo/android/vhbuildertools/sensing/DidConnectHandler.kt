/*
 * Handles one tag connecting. It logs a custom connect event, updates the shared connection state,
 * asks the sensing SDK to start a trip from a tag-connect trigger, and then logs the tag's
 * battery, BLE counters and connected flag. Status logging has its own try, so a failure there is
 * logged but never reaches the outer error report.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.STTag
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.utils.nowInMillis
import it.oblaza.dgtagframework.model.DGTag

/**
 * Handles a tag connection: logs the event, triggers a trip start and logs the tag status.
 */
internal class DidConnectHandler(
    private val service: TagSdkDelegate,
    private val tag: DGTag,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun run() {
        try {
            val enabled: Int = TagSdkDelegate.defaultFlag
            val tagInfo = service.buildTagInfo(tag, null)
            service.sensing.experimentalApis().events().insertCustomTagLogEvent(
                "didConnect",
                service.serializer.serialize(tagInfo),
            )

            // This runs after the event insert, so if building, serializing or inserting the event
            // throws, the connection state is not updated.
            service.state.onTagConnected(tag)

            // The trigger carries the same tagInfo that was logged above, stamped with the current
            // time.
            val connectTrigger =
                TripTrigger(
                    TripTrigger.TripTriggerType.TAG,
                    tagInfo,
                    nowInMillis(),
                    TripTrigger.TripTriggerSource.CONNECT,
                )
            val result =
                service.sensing.triggerStartTrip(connectTrigger)
            if (result is LsdkResult.Success) {
                AppLogger.info("didConnect: trigger start success")
            }
            // A failed trip start is only logged, and tag status logging below still runs.
            if (result is LsdkResult.Error) {
                AppLogger.error(
                    result.exception,
                    "didConnect: trigger start failed, cause: ${result.message}",
                )
            }
            // If building STTag or logging the status fails, the error is wrapped in an
            // IllegalStateException and logged. It skips nothing, because this is the last step.
            try {
                val sttag =
                    STTag(
                        tag.battery,
                        tag.dgTagStatsCounter.counter_ble_connected_mm,
                        tag.dgTagStatsCounter.counter_ble_disconnected_mm,
                        tag.connected,
                        tagInfo,
                    )
                service.sensing.logTagStatus(sttag)
            } catch (e: Exception) {
                AppLogger.logException(
                    IllegalStateException("didConnect catched logTagStatus error", e),
                )
            }
        } catch (e: Exception) {
            // Catches failures in event logging, the state update and the trip start. Whichever of
            // these throws first skips all the steps after it.
            ErrorReporter.reportError("didConnect catched", e, AppLogger)
        }
    }
}
