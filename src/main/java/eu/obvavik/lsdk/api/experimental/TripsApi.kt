/*
 * Reads trips from the lsdk_trips table in two ways: as a live-updating list of at most 100 trips
 * with the latest start_time first, or as one trip looked up by UUID. Each method builds a query,
 * binds any parameter and hands it with the DAO to TripQueryTask, with a different integer per
 * query.
 */
package eu.obvavik.lsdk.api.experimental

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.database.TripQueryTask
import com.raltevo.android.vhbuildertools.h5.l0
import com.raltevo.android.vhbuildertools.common.i0
import com.raltevo.android.vhbuildertools.config2.n0

import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.database.LsdkRoomDatabase

@ExperimentalApi
class TripsApi(
    private val lsdkDatabase: LsdkDataRepository,
    private val lsdkRoomDatabase: LsdkRoomDatabase
) {
    /**
     * Read all trips limited to 100
     */
    fun getAllLimit100LiveData(): i0<List<LsdkTrip>?> {
        val dao = lsdkDatabase.database.tripDao()
        val query = l0.c(0, "SELECT * FROM lsdk_trips ORDER BY start_time DESC LIMIT 100")
        // Room's InvalidationTracker re-runs the task when lsdk_trips changes. The false argument
        // means the query is not wrapped in a transaction.
        return dao.db.invalidationTracker.createLiveData(arrayOf("lsdk_trips"), false, TripQueryTask(dao, query, 0)) as i0<List<LsdkTrip>?>
    }

    /**
     * Returns a trip by a given UUID.
     *
     * @param tripUuid The trip UUID.
     */
    suspend fun getByUuid(tripUuid: String?): LsdkTrip {
        val dao = lsdkRoomDatabase.tripDao()
        val query = l0.c(1, "select * from lsdk_trips where uuid = ?")
        // A null UUID is bound as NULL, which uuid = ? never matches in SQL.
        if (tripUuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripUuid)
        }
        val signal = CancellationSignal()
        return n0.n0(dao.db, signal, TripQueryTask(dao, query, 6))
    }
}
