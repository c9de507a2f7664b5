/*
 * Stores one distraction as a Room row; the end time may stay null and the status begins as
 * STARTED.
 */
package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltevo.android.vhbuildertools.distraction.TripManager
import java.util.UUID.randomUUID

/**
 * Each construction reads the current trip UUID and draws a new random UUID key; synced starts at
 * 0.
 */
@Entity
data class LsdkDistraction(
    @ColumnInfo var distractionCategory: DistractionCategory,
    @ColumnInfo var distractionType: DistractionType,
    @ColumnInfo var startTime: Long,
    @ColumnInfo var endTime: Long?,
    @ColumnInfo val tripUuid: String? = TripManager.currentTripUuid,
    @ColumnInfo var status: DistractionStatus = DistractionStatus.STARTED,
    @ColumnInfo val lsdkVersion: String = "1.17.1",
    @ColumnInfo val appVersion: String,
    @ColumnInfo @PrimaryKey val uuid: String = randomUUID().toString(),
    @ColumnInfo val synced: Int = 0
)
