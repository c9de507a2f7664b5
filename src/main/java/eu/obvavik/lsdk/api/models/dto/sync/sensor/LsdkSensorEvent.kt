/*
 * Defines a Room table row for a sensor event, recording its trigger type and time, with optional
 * trip, tag, source event and algorithm data. The boot time and sync flag are filled with defaults
 * when an event is built without them.
 */
package eu.obvavik.lsdk.api.models.dto.sync.sensor

import android.os.SystemClock
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LsdkSensorEvent(
    @PrimaryKey
    @ColumnInfo()
    val id: String,

    @ColumnInfo()
    val type: LsdkSensorEventTriggerType,

    @ColumnInfo()
    val ts: Long,

    @ColumnInfo()
    val tripUuid: String?,

    @ColumnInfo()
    val tagInfo: String?,

    @ColumnInfo()
    val sensorEventId: String?,

    @ColumnInfo()
    val bootTimestampMillis: Long = calculateBootTimestampMillis(),

    @ColumnInfo()
    val syncedFirehose: Int = 0,

    @ColumnInfo()
    val extraAlgoParams: String? = null,
) {
    enum class LsdkSensorEventTriggerType {
        MANUAL,
        TAG,
        THRESHOLD,
        CALIBRATION_BASELINE
    }

    /**
     * Subtracts time since boot from current time, e.g. 10000 minus 3000 gives a boot time of
     * 7000.
     */
    companion object {
        // Wall-clock time at which the device booted
        fun calculateBootTimestampMillis(): Long =
            System.currentTimeMillis() - SystemClock.elapsedRealtime()
    }

    /**
     * Built from ts and id on each read, e.g. ts 1700 and id a give crash_1700_a.json.
     */
    val motionSensorsFilename: String get() = "crash_${ts}_$id.json"
}
