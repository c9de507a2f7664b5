/*
 * Reads stored distraction rows: a list of the 100 most recent by start_time, plus a per-trip list
 * and a per-trip count. Each member gets the distraction DAO from the repository's database and
 * builds a query whose first argument equals its number of ? placeholders. It binds the trip uuid
 * where needed and hands the query, wrapped in a DistractionQuery, to the database.
 */
package eu.obvavik.lsdk.api.experimental

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.database.DistractionQuery
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.h5.l0
import com.raltevo.android.vhbuildertools.common.i0
import com.raltevo.android.vhbuildertools.config2.n0
import eu.obvavik.lsdk.api.models.LsdkDistraction

@ExperimentalApi
class DistractionsApi internal constructor(private val lsdkDatabase: LsdkDataRepository) {

    /**
     * Every read of this property builds a new query and a new observable object, so two reads
     * give two separate objects.
     */
    val allLimit100LiveData: i0<List<LsdkDistraction>>
        get() {
            val dao = lsdkDatabase.database.distractionDao()
            val query = l0.c(0, "SELECT * FROM lsdk_distractions ORDER BY start_time DESC LIMIT 100")
            return dao.db.invalidationTracker.createLiveData(arrayOf("lsdk_distractions"), false, DistractionQuery(dao, query, 1)) as i0<List<LsdkDistraction>>
        }

    /**
     * A null uuid binds NULL, and trip_uuid = NULL is never true in SQL, so the result is an empty
     * list, not the rows that lack a trip.
     */
    suspend fun getByTripUuid(tripUuid: String?): List<LsdkDistraction> {
        val dao = lsdkDatabase.database.distractionDao()
        val query = l0.c(1, "SELECT * FROM lsdk_distractions where trip_uuid = ?")
        // Binds the trip uuid, or null when absent
        if (tripUuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripUuid)
        }
        val signal = CancellationSignal()
        val callable = DistractionQuery(dao, query, 2)
        return n0.n0(dao.db, signal, callable)
    }

    /**
     * The uuid is bound as in getByTripUuid, so a null or unknown uuid counts 0.
     */
    suspend fun getNumberOfDistractionsByTripUuid(tripUuid: String?): Int {
        val dao = lsdkDatabase.database.distractionDao()
        val query = l0.c(1, "SELECT count(*) FROM lsdk_distractions where trip_uuid = ?")
        if (tripUuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripUuid)
        }
        val signal = CancellationSignal()
        val callable = DistractionQuery(dao, query, 3)
        return n0.n0(dao.db, signal, callable)
    }
}
