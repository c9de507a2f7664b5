/*
 * Room row holding one enrichment string per sensorEventId, the primary key, so each sensor event
 * has at most one row.
 */
package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.textutils.StringFormatter

/**
 * Default tripUuid and ts are computed anew each time an instance is built without them.
 */
@Entity
data class LsdkCrashEnrichment(
    @ColumnInfo @PrimaryKey val sensorEventId: String,
    @ColumnInfo val enrichment: String,
    @ColumnInfo val appVersion: String,
    @ColumnInfo val lsdkVersion: String = "1.17.1",
    @ColumnInfo val syncedFirehose: Int = 0,
    @ColumnInfo val tripUuid: String? = TripManager.currentTripUuid,
    @ColumnInfo val ts: Long = StringFormatter.currentTimestamp(),
)
