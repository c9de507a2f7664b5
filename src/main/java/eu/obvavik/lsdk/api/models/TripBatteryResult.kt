/*
 * Reports whether a trip hit a battery failure, with an optional reason.
 */
package eu.obvavik.lsdk.api.models

class TripBatteryResult(
    val isBatteryFail: Boolean, val failReason: TripTerminationReason? = null
) {
}
