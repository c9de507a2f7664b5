/*
 * Has the same fields and nullability as GlobalStats, under a separate type.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class LocalStats(
    val connectedPercentage: String,
    val notConnectedPercentage: String,
    val title: String,
    val traveledHours: String?,
)
