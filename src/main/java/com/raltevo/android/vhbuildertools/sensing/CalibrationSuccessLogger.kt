package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.oblaza.dgtagframework.model.DGTag
import java.util.Date

/**
 * Logs a calibration-success event for tag and stores the time of this daily log, which
 * TagSdkDelegate reads under its own key.
 */
internal class CalibrationSuccessLogger(
    private val service: TagSdkDelegate,
    private val tag: DGTag,
) {
    suspend fun logCalibrationSuccess() {
        try {
            val fetch: Int = TagSdkDelegate.defaultFlag
            val tagInfo = service.buildTagInfo(tag, null)
            service.sensing.experimentalApis().events().insertCustomTagLogEvent(
                "didCalibrationSuccessFor",
                service.serializer.serialize(tagInfo),
            )
            service.prefs.edit().putLong("daily_calibration_success_log_key", Date().time).apply()
        } catch (e: Exception) {
            // Failures are only logged at debug level, not sent to ErrorReporter.
            AppLogger.debug("didCalibrationSuccessFor catched")
        }
    }
}
