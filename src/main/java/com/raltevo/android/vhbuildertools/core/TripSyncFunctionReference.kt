package com.raltevo.android.vhbuildertools.core

import com.raltevo.android.vhbuildertools.sync.CrashEventManager
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent

/**
 * Reference to CrashEventManager.handleCrashEvent: the crash listener LsdkSensingService gives the
 * smartphone crash detection (SensorSyncManager.onCrashDetected, then CrashDetector.crashListener),
 * so a detected crash is recorded and synced as a notification, then as a validation.
 */
class TripSyncFunctionReference(private val manager: CrashEventManager) {
    suspend operator fun invoke(event: LsdkSensorEvent) = manager.handleCrashEvent(event)
}
