/*
 * Converts a tag framework tampering type into the sensing SDK's tampering type and logs a
 * tampering event for the given tag through the delegate's sensing interface. Any exception is
 * passed to ErrorReporter instead of reaching the caller.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.api.models.STTamperingEvent
import eu.obvavik.lsdk.api.models.TagInfo
import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType

class TamperEventReporter(
    private val manager: TagSdkDelegate,
    private val tamperingType: DGTagTamperingType,
    private val tagInfo: TagInfo
) {
    suspend fun report() {
        try {
            // when is used as an expression, so it must cover every DGTagTamperingType; a new
            // constant there needs a branch here.
            val tamperingEventType = when (tamperingType) {
                DGTagTamperingType.NONE -> STTamperingEvent.STTamperingType.NONE
                DGTagTamperingType.ALARM -> STTamperingEvent.STTamperingType.ALARM
                DGTagTamperingType.EXIT_ALARM -> STTamperingEvent.STTamperingType.EXIT_ALARM
            }
            val tamperingEvent = STTamperingEvent(tamperingEventType, tagInfo)
            manager.sensing.logTamperingDetected(tamperingEvent)
        } catch (ex: Exception) {
            ErrorReporter.report("didTamperingDetectedFor catched", ex, Logger2.appLogger)
        }
    }
}
