/*
 * Describes a vehicle setup by id, year-month and fuel type, all held as strings.
 */
package eu.obvavik.lsdk.api.models

data class VehicleSetup(
    val setupId: String,
    val yearMonth: String,
    val fuelType: String
)
