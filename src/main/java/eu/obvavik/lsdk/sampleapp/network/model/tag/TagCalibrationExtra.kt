/*
 * Holds a serial number and an error message that defaults to null when omitted.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagCalibrationExtra(
    val serialNumber: String,
    val errorMessage: String? = null
)
