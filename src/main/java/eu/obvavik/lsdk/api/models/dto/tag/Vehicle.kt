/*
 * Value holder for a vehicle's four string fields, equal when all fields match.
 */
package eu.obvavik.lsdk.api.models.dto.tag

data class Vehicle(
    val serialNumber: String,
    val setupId: String,
    val yearMonth: String,
    val fuelType: String,
)
