package eu.obvavik.lsdk.utils

import eu.obvavik.lsdk.api.models.dto.DecodedActivityType

/**
 * Utility functions around activity transition / recognition feature.
 */
object ActivityTransitionUtils {

    /**
     * Returns a decoded [DecodedActivityType] from the original integer value for detected activity.
     *
     * @param activity the original int for detected activity
     * @return the decoded activity type, as per LSDK types
     */
    fun decodeActivityType(activity: Int) = when (activity) {
        // Only codes 0, 1, 3, 7 and 8 are recognised. Any other value, including 2 or a negative
        // number, maps to UNKNOWN.
        0 -> DecodedActivityType.IN_VEHICLE
        1 -> DecodedActivityType.ON_BICYCLE
        3 -> DecodedActivityType.STILL
        7 -> DecodedActivityType.WALKING
        8 -> DecodedActivityType.RUNNING
        else -> DecodedActivityType.UNKNOWN
    }

    /**
     * Returns a decoded string representing the activity transition type from the original integer value for activity transition type.
     *
     * @param transitionType the original int for activity transition type
     * @return the string value for decoded activity transition type
     */
    fun decodeTransitionType(transitionType: Int) = when (transitionType) {
        // Only 0 and 1 are recognised. Every other value gives the string "UNKNOWN" rather than an
        // error.
        0 -> "ENTER"
        1 -> "EXIT"
        else -> "UNKNOWN"
    }
}
