/*
 * Holds bin and version strings, an optional checksum, and two required correlation IDs.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class DgTagFirmwareUpdate(
    val bin: String,
    val version: String,
    val checksum: String?,
    val correlationID: String,
    val alternateCorrelationID: String,
)
