/*
 * Pairs a serial number with a mutable ArrayList whose DGTConfig entries may be null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

import it.oblaza.dgtagframework.model.DGTConfig

data class SetConfigurationMappedCommandsExtra(
    val serialNumber: String,
    val commands: ArrayList<DGTConfig?>
)
