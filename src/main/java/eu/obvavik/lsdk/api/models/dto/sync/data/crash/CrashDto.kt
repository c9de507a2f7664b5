/*
 * Immutable record of one crash event, whose nested enums classify its phase, severity, trip
 * context and location enrichment, with CrashValue.from turning the public crash type into the
 * severity stored here.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.crash

import eu.obvavik.lsdk.api.models.STCrashType
import eu.obvavik.lsdk.api.models.dto.sync.data.location.LocationDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent

/**
 * Only tripId, id, ts, tagTs, lsdkExtra and tagId may be null; sensorEventId, crashTriggerType and
 * the location list must always be given.
 */
data class CrashDto(
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val tagTs: Long?,
    val type: CrashPhase,
    val value: CrashValue,
    val tripState: CrashTripState,
    val locationState: CrashLocationState,
    val locations: List<LocationDto>,
    val lsdkExtra: String?,
    val tagId: String?,
    val sensorEventId: String,
    val crashTriggerType: LsdkSensorEvent.LsdkSensorEventTriggerType,
) {

    enum class CrashPhase {
        CRASH_NOTIFICATION,
        CRASH_VALIDATION,
    }

    enum class CrashValue {
        NO_CRASH,
        MINI_CRASH,
        CRASH;

        companion object {
            /**
             * The when expression has no else branch, so any new STCrashType case must be mapped
             * here before this compiles; for example, CRASH_EVENT becomes CRASH.
             */
            fun from(crashType: STCrashType): CrashValue {
                return when (crashType) {
                    STCrashType.NO_CRASH -> NO_CRASH
                    STCrashType.MINI_CRASH -> MINI_CRASH
                    STCrashType.CRASH_EVENT -> CRASH
                }
            }
        }
    }

    enum class CrashTripState {
        OK,
        OUTSIDE_TRIP,
    }

    enum class CrashLocationState {
        OK,
        INCOMPLETE_ENRICHMENT
    }

}
