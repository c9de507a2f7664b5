/*
 * One timestamped position sample with latitude, longitude and speed.
 */
package eu.obvavik.lsdk.api.models

data class Waypoint(
    val lat: Double,
    val lon: Double,
    val ts: Long,
    val speed: Double,
)
