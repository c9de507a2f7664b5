/*
 * One key/value string pair from a configuration command's parameter list.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class DgTagConfigurationCommandParams(
    val key: String,
    val value: String,
)
