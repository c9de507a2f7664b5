/*
 * Calibration failure reasons, currently the single connectionError, as a DGTagError.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagCalibrationError : DGTagError {
    connectionError
}
