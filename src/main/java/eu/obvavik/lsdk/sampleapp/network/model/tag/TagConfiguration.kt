/*
 * Groups three non-null strings, serialNumber, pin and bundleId, into one value.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagConfiguration(
    val serialNumber: String,
    val pin: String,
    val bundleId: String
)
