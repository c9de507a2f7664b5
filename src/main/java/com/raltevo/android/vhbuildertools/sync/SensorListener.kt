/*
 * Turns each Android sensor callback into a MotionEvent and buffers it in the recorder. The sensor
 * type is mapped to its DTO form and the event is optionally written as a CSV line. The event is
 * then throttled per type against the last kept sample and appended to that type's list in
 * sensorSamples, with pendingEvents holding the last kept event per type.
 */
package com.raltevo.android.vhbuildertools.sync

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.raltevo.android.vhbuildertools.core.LsdkSensingService.Companion as SdkState
import com.raltevo.android.vhbuildertools.logging.Logger2
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.utils.ConverterUtils

class SensorListener(
    val recorder: SensorSyncManager
) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        Logger2.AppLogger.log("accuracy: ${sensor.stringType}, $accuracy")
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val logger = recorder.logger
        // Unknown sensor types are logged and dropped before any CSV output or buffering.
        val type = ConverterUtils.convertSensorTypeToDto(
            sensorEvent.sensor.stringType, logger) ?: run {
            logger.error(
                IllegalStateException("insertSensorEvent sensorType not found for ${sensorEvent.sensor.stringType}, skipped"))
            return
        }
        val event = MotionEvent(
            type,
            sensorEvent.values?.getOrNull(0),
            sensorEvent.values?.getOrNull(1),
            sensorEvent.values?.getOrNull(2),
            sensorEvent.values?.getOrNull(3),
            sensorEvent.values?.getOrNull(4),
            sensorEvent.values?.getOrNull(5),
            sensorEvent.accuracy,
            sensorEvent.timestamp
        )
        val csvWriter = recorder.motionCrashDetection
        val configuration: LsdkConfiguration? = SdkState.configuration
        if (configuration?.enableTripSensorsCsv == true) {
            try {
                // The CSV line is written before the throttle check, so dropped samples still
                // appear in it; a null csvWriter writes nothing.
                val line = event.toCsvString(csvWriter.bootTimestampMillis)
                csvWriter.csvWriter?.println(line)
            } catch (e: Exception) {
                // CSV export is best-effort; a failed line is skipped
            }
        }
        val pendingEvents = recorder.pendingEvents
        val prevEvent = pendingEvents[event.sensorType]
        // Skip samples less than 8 ms (timestamps are in nanoseconds) after the last kept one of this type
        if (prevEvent != null && (event.timestamp - prevEvent.timestamp < 8000000L)) {
            return
        }

        // A type without a list in sensorSamples is not stored, yet it still becomes the
        // throttling reference in pendingEvents.
        recorder.sensorSamples[event.sensorType]?.add(event)
        pendingEvents[event.sensorType] = event
    }
}
