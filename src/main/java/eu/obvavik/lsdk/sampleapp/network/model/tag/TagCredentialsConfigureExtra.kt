/*
 * Pairs a serial number with a connection status kept as plain text.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagCredentialsConfigureExtra(
    val serialNumber: String,
    val connectionStatus: String
)
