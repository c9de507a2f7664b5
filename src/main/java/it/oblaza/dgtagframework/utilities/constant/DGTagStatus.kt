/*
 * Maps the five listed DGTagDBEventSensitivity levels to raw device integers, rising from VERY_LOW
 * at 1 to VERY_HIGH at 5.
 */
package it.oblaza.dgtagframework.utilities.constant

val DGTagDBEventSensitivityDeviceRawValues: Map<DGTagDBEventSensitivity, Int> = mapOf(
    DGTagDBEventSensitivity.VERY_LOW to 1,
    DGTagDBEventSensitivity.LOW to 2,
    DGTagDBEventSensitivity.MEDIUM to 3,
    DGTagDBEventSensitivity.HIGH to 4,
    DGTagDBEventSensitivity.VERY_HIGH to 5
)
