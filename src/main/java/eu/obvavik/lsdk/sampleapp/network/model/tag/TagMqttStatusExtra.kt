/*
 * Pairs a serial number with an optional error type, visible only inside its module.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

internal data class TagMqttStatusExtra(
    val serialNumber: String,
    val errorType: String?
)
