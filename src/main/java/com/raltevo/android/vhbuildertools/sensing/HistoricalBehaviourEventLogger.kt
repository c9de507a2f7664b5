/*
 * Passes one behaviour event to the sensing SDK's historical logging call and turns the returned
 * result into a debug or an error log line. The run method keeps no state beyond its two
 * constructor values.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.STBehaviourEvent

/** Logs a historical behaviour event through the sensing SDK. */
internal class HistoricalBehaviourEventLogger(
    private val tagManager: TagSdkDelegate,
    private val event: STBehaviourEvent,
) {

    suspend fun run() {
        try {
            val result = tagManager.sensing.logHistoricalBehaviourEvent(event)
            if (result is LsdkResult.Success) {
                AppLogger.debug("logHistoricalBehaviourEvent SUCCESS")
            }
            // Failures returned as an Error value are logged here with their message. Exceptions
            // thrown by the call go to the catch block below.
            if (result is LsdkResult.Error) {
                AppLogger.error(result.exception, "logHistoricalBehaviourEvent FAILED: ${result.message}")
            }
        } catch (exception: Exception) {
            ErrorReporter.report("didDBEventOccurred catched", exception, AppLogger)
        }
    }
}
