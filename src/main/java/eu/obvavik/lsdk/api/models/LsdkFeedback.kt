package eu.obvavik.lsdk.api.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.textutils.StringFormatter

/**
 * Feedback entry stored in the database.
 */
@Entity
data class LsdkFeedback(
    @ColumnInfo val feedbackDatetime: Long = StringFormatter.currentTimestamp(), @ColumnInfo val feedbackType: LsdkFeedbackType, @ColumnInfo val feedbackValue: LsdkFeedbackType
    , @ColumnInfo val feedbackExtra: String? = null, @ColumnInfo val tripUuid: String? = TripManager.currentTripUuid
    , @ColumnInfo val lsdkVersion: String = "1.17.1", @ColumnInfo val appVersion: String, @ColumnInfo @PrimaryKey val uuid: String = java.util.UUID.randomUUID().toString()
    , @ColumnInfo val synced: Int = 0)
