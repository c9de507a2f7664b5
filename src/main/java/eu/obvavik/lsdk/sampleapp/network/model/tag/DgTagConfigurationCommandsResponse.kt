/*
 * Wraps a list of configuration commands; the list itself is non-null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class DgTagConfigurationCommandsResponse(
    val commands: List<DgTagConfigurationCommand>,
)
