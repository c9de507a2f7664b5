package com.raltevo.android.vhbuildertools.tagstate

/**
 * The calibration of the connected tag as DgTagController publishes it: NONE until the tag SDK
 * reports it, then UNCALIBRATED (calibration needed or failed) or CALIBRATED.
 */
enum class CalibrationState {
    NONE,
    UNCALIBRATED,
    CALIBRATED,
}
