package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent

// Reference to HybridDetectorManager.insertLifecycle: records a hybrid log event.
private class HybridLogEventLambda(private val manager: HybridDetectorManager) {
    /**
     * Every call is recorded under HYBRID_LOG_EVENT. Callers choose only the event type and
     * payload.
     */
    suspend operator fun invoke(eventType: String, payload: String) {
        manager.eventRecorder.createEvent(
            LsdkFeature.HYBRID_LOG_EVENT,
            eventType,
            payload,
        )
    }
}

// Reference to SensorSyncManager.saveMotionSensors (its dispatchSensorEvent): the CrashDetector's
// state listener.
class DelegateFunction(private val manager: SensorSyncManager) {
    /**
     * Both arguments pass through unchanged, and the result is whatever saveMotionSensors returns.
     */
    suspend operator fun invoke(
        event: LsdkSensorEvent,
        flushOnlyIfNotScreenOn: Boolean,
    ) = manager.dispatchSensorEvent(event, flushOnlyIfNotScreenOn)
}
