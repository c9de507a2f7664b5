/*
 * Pairs a crash event with a count of its profile samples.
 */
package eu.obvavik.lsdk.api.models

data class STCrashProfileStats(
    val event: STCrashProfileEvent,
    val profileSamplesCount: Int
)
