/*
 * Stores one SDK event as a Room row, typed by an LsdkFeature and carrying a string value with an
 * optional extra string.
 */
package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.textutils.StringFormatter
import java.util.UUID.randomUUID

/**
 * Defaults run per construction, so the timestamp, trip UUID and random UUID key are taken when
 * the event is created; synced and syncedFirehose start at 0.
 */
@Entity
data class LsdkEvent(
        @ColumnInfo val eventDatetime: Long = StringFormatter.currentTimeMillis(),
        @ColumnInfo val eventType: LsdkFeature,
        @ColumnInfo val eventValue: String,
        @ColumnInfo val eventExtra: String? = null,
        @ColumnInfo val tripUuid: String? = TripManager.currentTripUuid,
        @ColumnInfo val distractionUuid: String? = null,
        @ColumnInfo val lsdkVersion: String = "1.17.1",
        @ColumnInfo val appVersion: String,
        @ColumnInfo @PrimaryKey val uuid: String = randomUUID().toString(),
        @ColumnInfo val synced: Int = 0,
        @ColumnInfo val syncedFirehose: Int = 0,
        @ColumnInfo val searchKey1: String? = null
)
