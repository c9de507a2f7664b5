package eu.obvavik.lsdk.api.experimental

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.h5.l0
import com.raltevo.android.vhbuildertools.tasks3.BackgroundTask
import com.raltevo.android.vhbuildertools.config2.n0
import eu.obvavik.lsdk.api.models.LsdkFeedback

@ExperimentalApi
class FeedbacksApi internal constructor(private val lsdkDatabase: LsdkDataRepository) {

    suspend fun getByTripUuid(tripUuid: String?): LsdkFeedback? {
        val dao = lsdkDatabase.database.feedbackDao()
        // The join yields no row when the feedback's trip is ONGOING or has no row in lsdk_trips.
        // Only one feedback is returned per trip uuid.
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
        val callable = BackgroundTask(20, dao, query)
        return n0.n0(dao.db, signal, callable)
    }

    suspend fun insert(feedback: LsdkFeedback) {
        val dao = lsdkDatabase.database.feedbackDao()
        n0.o0<Any?>(dao.db, BackgroundTask(17, dao, feedback))
    }
}
