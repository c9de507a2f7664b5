/*
 * Runs the tag-disconnect sequence in a fixed order. It logs a didDisconnect custom event, resets
 * the delegate's connection state to NoOpState, cancels the state's retrieve job if it is still
 * active, marks the session as disconnected and finally requests a trip stop. All steps share one
 * TagInfo and one try block, so an exception at any step skips the steps after it and is reported
 * instead.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.analytics.ConnectionState
import com.raltevo.android.vhbuildertools.analytics.SessionState
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.utils.nowInMillis
import it.oblaza.dgtagframework.model.DGTag

/**
 * Handles tag disconnect lifecycle steps.
 *
 * Logs the disconnect event, cancels a running firmware update and stops the trip.
 */
internal class TagDisconnectHandler(
    private val tagManager: TagSdkDelegate,
    private val tag: DGTag,
) {
    suspend fun run() {
        try {
            val info = tagManager.buildTagInfo(tag, null)
            tagManager.sensing.experimentalApis()
                .events()
                .insertCustomTagLogEvent(
                    "didDisconnect",
                    tagManager.serializer.serialize(info),
                )

            val state = tagManager.state
            state.connectionState.value = NoOpState
            val firmwareUpdateJob = state.retrieveJob
            // The job is cancelled only when it exists and is still active, and a non-severe state
            // event is logged just before the cancel. A finished or absent job is left alone.
            if (firmwareUpdateJob != null && firmwareUpdateJob.isActive) {
                state.logEvent(
                    event = "onTagDisconnected",
                    details = "tag has been disconnected, firmwareUpdateJob will be cancelled",
                    isSevere = false,
                )
                firmwareUpdateJob.cancel()
            }

            // SessionState is updated separately from the delegate's own state, using the
            // DISCONNECTED state value.
            SessionState.connectionState = ConnectionState.DISCONNECTED.state

            val trigger = TripTrigger(
                TripTrigger.TripTriggerType.TAG,
                info,
                nowInMillis(),
                TripTrigger.TripTriggerSource.DISCONNECT,
            )
            val result = tagManager.sensing.triggerStopTrip(trigger)
            if (result is LsdkResult.Success) {
                AppLogger.info("didDisconnect: trigger stop success")
            }
            // A stop failure returned as an Error is only logged. The state changes made above
            // stay in place.
            if (result is LsdkResult.Error) {
                AppLogger.error(result.exception, "didDisconnect: trigger stop failed, cause: ${result.message}")
            }
        } catch (
            @Suppress("TooGenericExceptionCaught", "SwallowedException")
            exception: Exception,
        ) {
            ErrorReporter.report("didDisconnect catched", exception, AppLogger)
        }
    }
}
