package it.oblaza.dgtagframework.utilities.constant

/**
 * Driving-behaviour event sensitivity. value is the text kept in a stored configuration's
 * parameters; DGTagDBEventSensitivityDeviceRawValues gives what the device takes.
 */
enum class DGTagDBEventSensitivity(val value: String) {
    VERY_LOW("very_low"),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
    VERY_HIGH("very_high")
}
