/*
 * Mutable holder of a configuration and a vehicle setup, each possibly null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagSettings(
    var tagConfiguration: TagConfiguration?,
    var tagVehicleSetup: TagVehicleSetup?
)
