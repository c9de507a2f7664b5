package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.oblaza.dgtagframework.model.DGTag

/**
 * Logs a calibration-success event for tag. Unlike the calibration-needed logger, it stores no
 * timestamp.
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
        } catch (e: Exception) {
            // Failures are only logged at debug level, not sent to ErrorReporter.
            AppLogger.debug("didCalibrationSuccessFor catched")
        }
    }
}
