/*
 * Immutable value of id, index and location count, compared by value.
 */
package eu.obvavik.lsdk.api.models

data class STCrashEnrichmentStats(val id: String, val index: Int, val locationCount: Int)
