package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.BatteryState
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.TripBatteryResult
import eu.obvavik.lsdk.api.models.TripTerminationReason

/**
 * Trip battery guard: manages trip stop due to low battery during an ongoing
 * trip and trip skip/start blocking when battery is too low or in power save
 * mode.
 */
class TripBatteryGuard(
    val context: Context,
    private val tripManager: LsdkDataRepository,
    private val logger: SdkLogger,
) {
    var tripSession: (() -> Unit)? = null

    /**
     * Checks low battery during an ongoing trip and reports whether the trip
     * has to be stopped.
     */
    suspend fun checkBatteryStop(
        batteryState: BatteryState?,
        batteryLevelPercent: Int?,
    ): Boolean {
        // Manual detection mode never stops a trip for battery reasons.
        val detectionMode = TripDetectionSettings.getTripDetectionMode()

        if (detectionMode == LsdkTripDetectionMode.MANUAL) {
            return false
        }
        // With no ongoing trip there is nothing to stop, so no event is recorded.
        if (TripManager.currentTripUuid == null) {
            return false
        }

        // Check critically low battery level — always stop
        val batteryLevel = batteryState?.percentage ?: batteryLevelPercent ?: 100
        // A missing state falls back to batteryLevelPercent, then to 100, so no reading never
        // counts as low. Stopping uses 15% while starting uses 20%, so a trip started at 20% runs
        // until the level reaches 14%.
        if (batteryLevel < 15) {
            sendTripEvent(LsdkFeature.KILLED_TRIP, TripTerminationReason.LOW_BATTERY)
            return true
        }

        // Check battery save mode
        return if (batteryState?.isPowerSaveMode == true) {
            // Power save is checked after the level, so LOW_BATTERY wins when both apply.
            sendTripEvent(LsdkFeature.KILLED_TRIP, TripTerminationReason.BATTERY_SAVE)
            true
        } else {
            false
        }
    }

    /**
     * Determines whether a trip start should be skipped due to low battery or
     * battery save mode.
     */
    suspend fun checkBatterySkip(batteryState: BatteryState?): TripBatteryResult {
        val detectionMode = TripDetectionSettings.getTripDetectionMode()

        if (detectionMode == LsdkTripDetectionMode.MANUAL) {
            return TripBatteryResult(false)
        }

        // Unlike the stop check, no separate percent is used. A null state counts as 100 and is
        // not in power save, so it never skips.
        val batteryLevel = batteryState?.percentage ?: 100

        // Check low battery level — always skip
        if (batteryLevel < 20) {
            sendTripEvent(LsdkFeature.SKIPPED_TRIP, TripTerminationReason.LOW_BATTERY)
            return TripBatteryResult(true, TripTerminationReason.LOW_BATTERY)
        }

        // Check battery save mode
        return if (batteryState?.isPowerSaveMode == true) {
            sendTripEvent(LsdkFeature.SKIPPED_TRIP, TripTerminationReason.BATTERY_SAVE)
            TripBatteryResult(true, TripTerminationReason.BATTERY_SAVE)
        } else {
            TripBatteryResult(false)
        }
    }

    /**
     * The reason is stored as the enum constant's name.
     */
    private suspend fun sendTripEvent(
        feature: LsdkFeature,
        reason: TripTerminationReason,
    ) {
        tripManager.createEvent(feature, reason.name)
    }
}
