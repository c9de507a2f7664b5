/*
 * Records a calibration-needed custom event for one tag through the sensing SDK's experimental
 * events API, then saves the current epoch milliseconds under a daily-log key. Any exception from
 * either step is reported and not passed to the caller.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.oblaza.dgtagframework.model.DGTag
import java.util.Date

/**
 * Logs a calibration-needed event for [tag] and stores the time of this daily log.
 */
internal class CalibrationNeededLogger(
    private val service: TagSdkDelegate,
    private val tag: DGTag,
) {
    suspend fun logCalibrationNeeded() {
        @Suppress("TooGenericExceptionCaught")
        try {
            val fetch: Int = TagSdkDelegate.defaultFlag
            val tagInfo = service.buildTagInfo(tag, null)
            service.sensing.experimentalApis().events().insertCustomTagLogEvent(
                "calibrationNeededFor",
                service.serializer.serialize(tagInfo),
            )
            // This runs only after the event insert returns, so if the insert throws, the
            // previously stored timestamp stays as it was.
            service.prefs
                .edit()
                .putLong(
                    "daily_calibration_log_key",
                    Date().time,
                ).apply()
        } catch (e: Exception) {
            ErrorReporter.reportError("calibrationNeededFor catched", e, AppLogger)
        }
    }
}
