/*
 * Bundles battery status, plug source, percentage, and power-save and airplane-mode flags.
 */
package eu.obvavik.lsdk.api.models

data class BatteryState(
    val status : String,
    val plugged : String,
    val percentage : Int,
    val isPowerSaveMode : Boolean,
    val isAirplaneMode : Boolean,
)
