/*
 * Carries latitude and longitude plus an optional appUsed value that is null by default.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagLastPositionLogRequest(
    val lat: Double,
    val lon: Double,
    val appUsed: String? = null
)
