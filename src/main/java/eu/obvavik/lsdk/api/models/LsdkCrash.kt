/*
 * Defines a Room table row for one detected crash, keyed by uuid, with trip, tag, location and
 * sensor context stored alongside it. Nullable columns cover crashes recorded without a trip or
 * tag, and all locations sit in one string column.
 */
package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent

/**
 * Room names the table after the class; lsdkVersion and syncedFirehose take their declared
 * defaults whenever a caller omits them.
 */
@Entity
data class LsdkCrash(
    @ColumnInfo @PrimaryKey val uuid: String,
    @ColumnInfo val ts: Long,
    @ColumnInfo val tripUuid: String?,
    @ColumnInfo val tagTsNullable: Long?,
    @ColumnInfo val type: CrashDto.CrashPhase,
    @ColumnInfo val value: CrashDto.CrashValue,
    @ColumnInfo val tripState: CrashDto.CrashTripState,
    @ColumnInfo val locationState: CrashDto.CrashLocationState,
    @ColumnInfo val locations: String,
    @ColumnInfo val lsdkExtra: String?,
    @ColumnInfo val tagIdNullable: String?,
    @ColumnInfo val sensorEventId: String,
    @ColumnInfo val tagSerialNumberNullable: String?,
    @ColumnInfo val appVersion: String,
    @ColumnInfo val lsdkVersion: String = "1.17.1",
    @ColumnInfo val syncedFirehose: Int = 0,
    @ColumnInfo val recordingDevice: LsdkRecordingDevice?,
    @ColumnInfo val tagInfo: String?,
    @ColumnInfo val crashTriggerType: LsdkSensorEvent.LsdkSensorEventTriggerType?
)
