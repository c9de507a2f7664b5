/*
 * Holds a calibration status code and five float values, each defaulting to zero.
 */
package it.oblaza.dgtagframework.model

data class DGTagCalibrationStatus (
    val calStatus: Int = 0,
    val calUpDown: Float = 0f,
    val calSinB: Float = 0f,
    val calCosB: Float = 0f,
    val calSinG: Float = 0f,
    val calCosG: Float = 0f
)
