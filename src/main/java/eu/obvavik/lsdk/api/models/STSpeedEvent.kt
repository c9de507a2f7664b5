/*
 * Holds a timestamp with two float values, speed and speedAcc.
 */
package eu.obvavik.lsdk.api.models

data class STSpeedEvent(
    val ts: Long,
    val speed: Float,
    val speedAcc: Float
)
