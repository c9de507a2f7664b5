/*
 * Pairs a crash event's string id with its integer event id.
 */
package eu.obvavik.lsdk.api.models

data class STCrashProfileValidatedStats(
    val id: String,
    val eventId: Int
)
