/*
 * A Room entity storing one log entry: its level, message text, numeric code and optional stack
 * trace or extra data, tagged with the SDK and app versions.
 */
package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.textutils.StringFormatter
import java.util.UUID

/**
 * Default values are computed each time an instance is built: a fresh random uuid as the primary
 * key, the current StringFormatter timestamp, the current TripManager trip uuid, and
 * syncedFirehose 0.
 */
@Entity
data class LsdkLogMessage(
    @PrimaryKey
    @ColumnInfo
    val uuid: String = UUID.randomUUID().toString(),
    @ColumnInfo
    val logType: LsdkLogMessageType,
    @ColumnInfo
    val value: String,
    @ColumnInfo
    val code: Int = 1,
    @ColumnInfo
    val ts: Long = StringFormatter.currentTimestamp(),
    @ColumnInfo
    val stacktrace: String? = null,
    @ColumnInfo
    val extra: String? = null,
    @ColumnInfo
    val tripUuid: String? = TripManager.currentTripUuid,
    @ColumnInfo
    val lsdkVersion: String = "1.17.1",
    @ColumnInfo
    val appVersion: String,
    @ColumnInfo
    val syncedFirehose: Int = 0,
)
