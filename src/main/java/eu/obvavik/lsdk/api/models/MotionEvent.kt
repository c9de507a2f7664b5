/*
 * Holds one motion sensor reading and renders it as a CSV row.
 */
package eu.obvavik.lsdk.api.models

import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.utils.ConverterUtils

data class MotionEvent(
    val sensorType: LsdkPayloadType,
    val x: Float?,
    val y: Float?,
    val z: Float?,
    val bx: Float?,
    val by: Float?,
    val bz: Float?,
    val accuracy: Int,
    val timestamp: Long
) {
    fun toCsvString(bootTimestampMillis: Long): String {
        // The stored timestamp is nanoseconds since boot, and the converter turns it into
        // milliseconds using bootTimestampMillis.
        val timestampMillis = ConverterUtils.convertMotionEventTimestampNanosSinceBootToMillis(bootTimestampMillis, timestamp)

        // A null axis prints as the text null, so rows always keep nine columns.
        return "$timestampMillis,$sensorType,$x,$y,$z,$bx,$by,$bz,$accuracy"
    }
}
