/*
 * Room entity for one trip record, with its start and end times, transport mode, status, version
 * strings, sync flags, recording device and optional tag info. A new trip starts as ONGOING with
 * sync counters at 0, and endTime may be null.
 */
package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk
import java.util.UUID

/**
 * Without a tableName, Room names the table after the class, and each instance built without a
 * uuid gets a fresh random UUID as its primary key.
 */
@Entity
data class LsdkTrip(
    @ColumnInfo var startTime: Long,
    @ColumnInfo var endTime: Long?,
    @ColumnInfo var modeOfTransportTypeLsdk: ModeOfTransportTypeLsdk,
    @ColumnInfo var status: TripStatus = TripStatus.ONGOING,
    @ColumnInfo val lsdkVersion: String = "1.17.1",
    @ColumnInfo val appVersion: String,
    @ColumnInfo @PrimaryKey val uuid: String = UUID.randomUUID().toString(),
    @ColumnInfo val synced: Int = 0,
    @ColumnInfo val syncedFirehose: Int = 0,
    @ColumnInfo val recordingDevice: LsdkRecordingDevice?,
    @ColumnInfo var tagInfo: String? = null
)
