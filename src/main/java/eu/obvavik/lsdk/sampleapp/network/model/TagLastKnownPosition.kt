/*
 * Holds a tag's last position: coordinates, accuracy, motion flag, UTC time and serial number.
 */
package eu.obvavik.lsdk.sampleapp.network.model

data class TagLastKnownPosition(
    val currentlyMoving: Boolean,
    val dateUTC: Long,
    val lat: Double,
    val lon: Double,
    val accuracy: Double,
    val serialNumber: String
)
