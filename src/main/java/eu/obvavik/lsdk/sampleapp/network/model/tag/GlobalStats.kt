/*
 * Holds percentages and title as strings; only traveled hours may be null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class GlobalStats(
    val connectedPercentage: String,
    val notConnectedPercentage: String,
    val title: String,
    val traveledHours: String?,
)
