/*
 * Reads and writes trip feedback rows, mapping columns by hand. A read joins lsdk_feedbacks with
 * lsdk_trips, so it finds feedback only for a trip that exists and is not ONGOING. A write stores
 * enum names, which the read turns back into values with LsdkFeedbackType.valueOf. Both methods
 * build their work as a Callable and pass it along with the DAO's database.
 */
package eu.obvavik.lsdk.api.experimental

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.h5.l0
import com.raltevo.android.vhbuildertools.config2.n0
import eu.obvavik.lsdk.api.models.LsdkFeedback
import eu.obvavik.lsdk.api.models.LsdkFeedbackType
import java.util.concurrent.Callable

@ExperimentalApi
class FeedbacksApi internal constructor(private val lsdkDatabase: LsdkDataRepository) {

    /**
     * Returns null for a null uuid, and also when the feedback's trip row is missing or still
     * ONGOING.
     */
    suspend fun getByTripUuid(tripUuid: String?): LsdkFeedback? {
        val dao = lsdkDatabase.database.feedbackDao()
        val query = l0.c(
            1,
            "select * from lsdk_feedbacks, lsdk_trips where lsdk_feedbacks.trip_uuid = lsdk_trips.uuid and lsdk_feedbacks.trip_uuid = ? and lsdk_trips.status <> \"ONGOING\""
        )
        if (tripUuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripUuid)
        }
        val signal = CancellationSignal()
        // The first row only, read by column name; no row gives null.
        val callable = Callable {
            dao.db.query(query, null).use { c ->
                fun text(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
                if (!c.moveToFirst()) null else LsdkFeedback(
                    c.getLong(c.getColumnIndexOrThrow("feedback_datetime")),
                    LsdkFeedbackType.valueOf(text("feedback_type")!!),
                    LsdkFeedbackType.valueOf(text("feedback_value")!!),
                    text("feedback_extra"),
                    text("trip_uuid"),
                    text("lsdk_version")!!,
                    text("app_version")!!,
                    text("uuid")!!,
                    c.getInt(c.getColumnIndexOrThrow("sync")),
                )
            }.also { query.release() }
        }
        return n0.n0(dao.db, signal, callable)
    }

    suspend fun insert(feedback: LsdkFeedback) {
        val dao = lsdkDatabase.database.feedbackDao()
        // A feedback with the same uuid is replaced.
        val values = ContentValues().apply {
            put("feedback_datetime", feedback.feedbackDatetime)
            // Both enums are stored by name so that getByTripUuid can read them back with valueOf.
            // Renaming a constant makes older rows unreadable.
            put("feedback_type", feedback.feedbackType.name)
            put("feedback_value", feedback.feedbackValue.name)
            put("feedback_extra", feedback.feedbackExtra)
            put("trip_uuid", feedback.tripUuid)
            put("lsdk_version", feedback.lsdkVersion)
            put("app_version", feedback.appVersion)
            put("uuid", feedback.uuid)
            put("sync", feedback.synced)
        }
        n0.o0<Any?>(dao.db, Callable {
            // The row id returned by insert is not passed back to the caller.
            dao.db.openHelper.writableDatabase.insert("lsdk_feedbacks", SQLiteDatabase.CONFLICT_REPLACE, values)
        })
    }
}
