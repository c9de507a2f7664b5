/*
 * Groups global and local statistics into one immutable value.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagStats(
    val global: GlobalStats,
    val local: LocalStats
)
