/*
 * Maps each sensor payload type to its payload data, with at most one entry per type.
 */
package eu.obvavik.lsdk.api.models

import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.sensor.SensorPayloadDataDto

data class MotionSensorsSavefile (
    val compressedSensorsEventsMap: Map<LsdkPayloadType, SensorPayloadDataDto>
)
