/*
 * Immutable vehicle setup holding an identifier, a year-month string and a fuel type.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagVehicleSetup(
    val setupId: String,
    val yearMonth: String,
    val fuelType: String
)
