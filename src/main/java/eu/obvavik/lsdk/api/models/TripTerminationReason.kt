/*
 * Names four ways a trip can stop, two of them battery-related.
 */
package eu.obvavik.lsdk.api.models

enum class TripTerminationReason {
    LOW_BATTERY,
    BATTERY_SAVE,
    ENDED,
    TERMINATED
}
