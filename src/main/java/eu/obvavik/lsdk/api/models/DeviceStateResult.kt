/*
 * Holds two read-only integer counts: local trips and local crashes.
 */
package eu.obvavik.lsdk.api.models

data class DeviceStateResult(
    val localTripsBefore: Int,
    val localCrashesBefore: Int
)
