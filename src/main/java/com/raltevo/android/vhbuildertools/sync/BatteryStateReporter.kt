package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.reporting.logError
import eu.obvavik.lsdk.api.models.BatteryState
import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * Emits a single battery-state event:
 *  1. Stores it through the repository.
 *  2. Forwards it to the analytics.
 *
 * A failure is logged and skips the remaining step.
 */
class BatteryStateReporter internal constructor(
    private val uploader: BatteryStateReceiver,
    private val sensorKey: String,
    private val batteryStateMessage: BatteryState,
) {
     suspend fun report() {

        // Storing comes first, so if it throws, analytics is skipped. If analytics throws, the
        // stored event is kept.
        try {
            uploader.eventSender.createEvent(
                LsdkFeature.BATTERY_STATE, sensorKey,
                uploader.serializer.toJson(batteryStateMessage)
            )

            // We send to the analytics
            uploader.analytics.onBatteryState(batteryStateMessage)
        } catch (e: Exception) {
            // Exceptions are only logged, so report() never propagates them to the caller.
            e.logError(uploader.errorLogger)
        }
    }
}
