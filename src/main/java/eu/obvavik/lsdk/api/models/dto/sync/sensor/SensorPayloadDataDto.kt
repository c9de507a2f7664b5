/*
 * Holds one sensor batch as immutable values: sampling settings, a unit, six nullable-float lists,
 * long and int lists and an event.
 */
package eu.obvavik.lsdk.api.models.dto.sync.sensor

import eu.obvavik.lsdk.api.models.SensorInfo

/**
 * Only extraAlgoParams has a default (null), so callers may omit it.
 */
data class SensorPayloadDataDto(
    val id: String,
    val tripId: String?,
    val samplingRate: Int,
    val window: Int,
    val observations: Int,
    val unit: String,
    val x: List<Float?>,
    val y: List<Float?>,
    val z: List<Float?>,
    val bx: List<Float?>,
    val by: List<Float?>,
    val bz: List<Float?>,
    val ts: List<Long>,
    val acc: List<Int>,
    val extra: SensorInfo?,
    val event: LsdkSensorEventDto,
    val extraAlgoParams: String? = null,
)
