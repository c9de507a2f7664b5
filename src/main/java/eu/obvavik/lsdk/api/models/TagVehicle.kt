/*
 * Pairs a tag's info with a vehicle setup.
 */
package eu.obvavik.lsdk.api.models

data class TagVehicle(
    val tagInfo: TagInfo,
    val vehicleSetup: VehicleSetup
) {
}
