/*
 * Bundles a tag serial number with an optional error name and an optional exception.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class SetConfigurationCommandsErrorExtra(
    val serialNumber: String,
    val errorName: String?,
    val exception: Exception?
)
