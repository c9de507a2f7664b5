/*
 * Reduces a stored sensor event to three fields: id, trigger type and timestamp, through the from
 * factory.
 */
package eu.obvavik.lsdk.api.models.dto.sync.sensor

data class LsdkSensorEventDto(
    val id: String,
    val type: LsdkSensorEvent.LsdkSensorEventTriggerType,
    val ts: Long
) {
    companion object {
        fun from(
            lsdkSensorEvent: LsdkSensorEvent
        ): LsdkSensorEventDto {
            // The id comes from sensorEventId when it is set, and from the row id only when
            // sensorEventId is null.
            return LsdkSensorEventDto(
                id = lsdkSensorEvent.sensorEventId ?: lsdkSensorEvent.id,
                type = lsdkSensorEvent.type,
                ts = lsdkSensorEvent.ts
            )
        }
    }
}
