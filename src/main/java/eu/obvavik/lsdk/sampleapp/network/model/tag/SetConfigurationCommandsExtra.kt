/*
 * Pairs a serial number with a list of DgTagConfigurationCommand values.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class SetConfigurationCommandsExtra(
    val serialNumber: String,
    val commands: List<DgTagConfigurationCommand>
)
