/*
 * Processes an activity-transition broadcast. handle reads the transition list from the intent and
 * stops, with a log entry, if the list is missing or empty, the trip manager has not started, or
 * the receiver reports the batch as a duplicate. A batch that passes these checks is stored as a
 * raw JSON event. It is then routed to the trip manager according to the configured trip detection
 * mode. Everything besides the intent is reached through the receiver passed in.
 */
package com.raltevo.android.vhbuildertools.receivers2

import android.content.Intent

import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.helpers.ViewModelScopes
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.transitions.ActivityTransitionRecord
import com.google.android.gms.location.ActivityTransitionResult

import eu.obvavik.lsdk.api.models.DecodedActivityTransitionEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.ProcessHybridTransitionSource
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver

class ActivityTransitionHandler(
    private val intent: Intent?,
    private val receiver: ActivityTransitionBroadcastReceiver
) {
    suspend fun handle() {
        val transitions = transitionsFromIntent()
        // A null list covers both an intent without the extra and a result that could not be read;
        // an empty list is skipped the same way.
        if (transitions.isNullOrEmpty()) {
            receiver.database.logLsdkStatus("invalid_transition_skipped", null)
            return
        }

        // The JSON is built before the started and duplicate checks, so both warnings carry the
        // payload that was dropped.
        val rawJson =
            JsonSerializer().toJson(transitions.map(::DecodedActivityTransitionEvent))

        if (!receiver.tripManager.isStarted()) {
            receiver.lsdkLog.warn(
                "Skipped transition because TripManager wasn't started",
                rawJson
            )
            return
        }

        if (receiver.isDuplicateTransition(transitions)) {
            receiver.lsdkLog.warn("Skipped previously received transition", rawJson)
            return
        }

        // trxName is the hash of the transitions as a set, so the same transitions in a different
        // order, or repeated, give the same name.
        receiver.database.createEvent(
            LsdkFeature.LSDK_STATUS,
            "transition_raw",
            rawJson,
            trxName = transitions.toSet().hashCode().toString()
        )

        val tripManager = receiver.tripManager
        val settings = TripDetectionSettings.recordingDevice()
        val tripDetectionMode = TripDetectionSettings.tripDetectionMode()
        // Only these three cases act: TAG mode without enableTagHybrid set to true (including a
        // null configuration), or any other mode, leaves the batch stored but unprocessed.
        if (tripDetectionMode == LsdkTripDetectionMode.TRANSITION) {
            tripManager.onTransitions(transitions, null, settings)
        } else if (tripDetectionMode == LsdkTripDetectionMode.TAG && LsdkSensingService.configuration?.enableTagHybrid == true) {
            tripManager.updateDetectionForTransitions(transitions)
        } else if (tripDetectionMode == LsdkTripDetectionMode.HYBRID) {
            tripManager.processHybridTransition(transitions, ProcessHybridTransitionSource.TRANSITION)
        }
    }

    /**
     * Returns null when the intent is null, lacks the transition-result extra, or yields no
     * result; otherwise returns the result's transition events.
     */
    private fun transitionsFromIntent(): List<ActivityTransitionRecord>? {
        if (intent == null || !intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            return null
        }

        val result = ViewModelScopes.getParcelableExtraCompat(
            intent,
            "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT",
            ActivityTransitionResult.CREATOR
        )
        return result?.transitionEvents
    }
}
