/*
 * Holds one tag configuration command: priority, type string, correlation IDs and key/value
 * parameters.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class DgTagConfigurationCommand(
    val priority: Int,
    val commandType: String,
    val correlationID: String,
    val alternateCorrelationID: String?,
    val commandParams: List<DgTagConfigurationCommandParams>,
)
