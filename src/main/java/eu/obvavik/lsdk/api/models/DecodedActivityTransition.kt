/*
 * Holds an activity transition as a decoded activity type plus a transition type string.
 */
package eu.obvavik.lsdk.api.models

import com.google.android.gms.location.ActivityTransitionEvent
import eu.obvavik.lsdk.api.models.dto.DecodedActivityType
import eu.obvavik.lsdk.utils.ActivityTransitionUtils

data class DecodedActivityTransition (val activityType : DecodedActivityType, val transitionType: String) {
    /**
     * Decodes both integer codes of the event through ActivityTransitionUtils before delegating to
     * the primary constructor.
     */
    constructor(act: ActivityTransitionEvent) : this(
        ActivityTransitionUtils.decodeActivityType(act.activityType),
        ActivityTransitionUtils.decodeTransitionType(act.transitionType)
    )
}
