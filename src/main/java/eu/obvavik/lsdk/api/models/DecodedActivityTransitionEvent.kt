/*
 * Decoded activity transition that also keeps the event's elapsed real-time nanoseconds and a trip
 * detection mode.
 */
package eu.obvavik.lsdk.api.models

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.google.android.gms.location.ActivityTransitionEvent
import eu.obvavik.lsdk.api.models.dto.DecodedActivityType
import eu.obvavik.lsdk.utils.ActivityTransitionUtils

/**
 * The default for tripDetectionMode is evaluated on each construction that omits it, so the
 * secondary constructor records the mode current at that moment.
 */
data class DecodedActivityTransitionEvent(val activityType : DecodedActivityType, val transitionType: String, val elapsedRealTimeNanos: Long, val tripDetectionMode: LsdkTripDetectionMode = TripDetectionSettings.getTripDetectionMode()) {
    constructor(act: ActivityTransitionEvent) : this(
        ActivityTransitionUtils.decodeActivityType(act.activityType),
        ActivityTransitionUtils.decodeTransitionType(act.transitionType),
        act.elapsedRealTimeNanos
    )
}
