/*
 * Runs calibration for one tag and turns any failure other than cancellation into an error report
 * plus a custom tag log event, so that exception does not reach the caller.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagCalibrationExtra
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

suspend fun TagViewModel.launchCalibrationTag(tagId: String) {
    // Any Exception from calibrateTag other than cancellation stops here. It is reported and then recorded as a tag log
    // event.
    try {
        runCalibration(tagId)
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, since the broader Exception catch below
        // would otherwise swallow it.
        throw e
    } catch (e: Exception) {
        ErrorReporter.reportError("Calibration Tag Error launch", e, AppLogger)
        // The event extra holds the tag id as the serial number and the exception message, which
        // may be null.
        sensingApi.experimentalApis().events().insertCustomTagLogEvent(
            "calibrate_on_first_pairing_launch_crashed",
            extraSerializer.toJson(
                TagCalibrationExtra(
                    serialNumber = tagId,
                    errorMessage = e.message
                )
            )
        )
    }
}
