/*
 * Reads the lsdk_events table and adds app, tag-log and hybrid events to it. Each read member
 * builds SQL that sorts by event_datetime, newest first. It binds trip uuids and feature names to
 * ? placeholders counted from 1 and passes the query, wrapped in an EventQuery, to the database.
 * Inserts go through the repository's createEvent with a fixed LsdkFeature. LOCATION events are
 * left out of the 100-row list but have their own per-trip list and per-trip query.
 */
package eu.obvavik.lsdk.api.experimental

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.database.EventQuery
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.h5.l0
import com.raltevo.android.vhbuildertools.on.g
import com.raltevo.android.vhbuildertools.on.j
import com.raltevo.android.vhbuildertools.common.i0
import com.raltevo.android.vhbuildertools.config2.n0
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.database.LsdkRoomDatabase

@ExperimentalApi
class EventsApi internal constructor(private val lsdkDatabase: LsdkDataRepository) {

    /**
     * Keeps the 100 newest events whose type is not LOCATION. Every read of the property builds a
     * new query and a new observable object.
     */
    val allLimit100LiveData: i0<List<LsdkEvent>>
        get() {
            val dao = lsdkDatabase.database.eventDao()
            val query = l0.c(
                0,
                "SELECT * FROM lsdk_events WHERE event_type != 'LOCATION' ORDER BY event_datetime DESC LIMIT 100"
            )
            return dao.db.invalidationTracker.createLiveData(arrayOf("lsdk_events"), false, EventQuery(dao, query, 0)) as i0<List<LsdkEvent>>
        }

    /**
     * Picks one of four queries from the two filters: excludeWithTrip adds trip_uuid IS NULL, and
     * types adds an event_type IN list. For example, excludeWithTrip = true with two features
     * gives "WHERE trip_uuid IS NULL AND event_type IN (?,?)", with the first feature bound at 1
     * and the second at 2.
     */
    fun getEventsAsFlow(
        excludeWithTrip: Boolean = false,
        types: Collection<LsdkFeature>? = null
    ): g<List<LsdkEvent>> {
        val roomDatabase: LsdkRoomDatabase = lsdkDatabase.database
        // This placeholder counter is shared by the branches, but only one branch runs, so the IN
        // list always starts binding at 1.
        var index = 1
        return if (types == null && !excludeWithTrip) {
            val dao = roomDatabase.eventDao()
            val query = l0.c(0, "SELECT * FROM lsdk_events ORDER BY event_datetime DESC")
            n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 1))
        } else if (types == null && excludeWithTrip) {
            val dao = roomDatabase.eventDao()
            val query = l0.c(0, "SELECT * FROM lsdk_events WHERE trip_uuid IS NULL ORDER BY event_datetime DESC")
            n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 2))
        } else if (types != null && !excludeWithTrip) {
            val dao = roomDatabase.eventDao()
            val builder = StringBuilder()
            builder.append("SELECT * FROM lsdk_events WHERE event_type IN (")
            val size = types.size
            // Appends size comma-separated ? marks. An empty collection gives IN (), which SQLite
            // accepts and which matches no row.
            androidx.room.util.appendPlaceholders(builder, size)
            val query = l0.c(size + 0, builder.append(") ORDER BY event_datetime DESC").toString())
            // Binds each feature name to its placeholder in the IN clause
            for (feature in types) {
                // The bound text is feature.toString(), so a stored event_type matches only if it
                // equals that text exactly.
                val value: String? = feature.toString()
                if (value == null) {
                    query.bindNull(index)
                } else {
                    query.bindString(index, value)
                }
                index++
            }
            n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 20))
        } else if (types != null && excludeWithTrip) {
            val dao = roomDatabase.eventDao()
            val builder = StringBuilder()
            builder.append("SELECT * FROM lsdk_events WHERE trip_uuid IS NULL AND event_type IN (")
            val size = types.size
            androidx.room.util.appendPlaceholders(builder, size)
            // No placeholder comes before the IN list here, so the count is just size.
            val query = l0.c(size + 0, builder.append(") ORDER BY event_datetime DESC").toString())
            for (feature in types) {
                val value: String? = feature.toString()
                if (value == null) {
                    query.bindNull(index)
                } else {
                    query.bindString(index, value)
                }
                index++
            }
            n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 19))
        } else {
            j(arrayOf<List<LsdkEvent>>())
        }
    }

    /**
     * A null tripUuid binds NULL, which never equals trip_uuid in SQL, so that query returns no
     * rows. Events without a trip are reached through getEventsAsFlow with excludeWithTrip.
     */
    fun getEventsByTripUuidAsFlow(tripUuid: String?, types: Collection<LsdkFeature>? = null): g<List<LsdkEvent>> {
        return if (types == null) {
            val dao = lsdkDatabase.database.eventDao()
            val query = l0.c(1, "SELECT * FROM lsdk_events WHERE trip_uuid = ? ORDER BY event_datetime DESC")
            if (tripUuid == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, tripUuid)
            }
            n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 17))
        } else {
            val dao = lsdkDatabase.database.eventDao()
            val builder = StringBuilder()
            builder.append("SELECT * FROM lsdk_events WHERE trip_uuid = ? AND event_type IN (")
            val size = types.size
            androidx.room.util.appendPlaceholders(builder, size)
            // There is one placeholder for the trip uuid plus one per feature. With three features
            // the count is 4: the uuid binds at 1 and the features at 2 to 4.
            val query = l0.c(size + 1, builder.append(") ORDER BY event_datetime DESC").toString())
            if (tripUuid == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, tripUuid)
            }
            // Feature placeholders follow the trip uuid placeholder
            var index = 2
            for (feature in types) {
                val value: String? = feature.toString()
                if (value == null) {
                    query.bindNull(index)
                } else {
                    query.bindString(index, value)
                }
                index++
            }
            n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 18))
        }
    }

    /**
     * Returns only the trip's LOCATION events, which the 100-row list leaves out. A null uuid
     * matches nothing.
     */
    suspend fun getLocationEventsByTripUuid(tripUuid: String?): List<LsdkEvent> {
        val dao = lsdkDatabase.database.eventDao()
        val query = l0.c(1, "SELECT * FROM lsdk_events where trip_uuid = ? AND event_type = 'LOCATION'")
        if (tripUuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripUuid)
        }
        val signal = CancellationSignal()
        val callable = EventQuery(dao, query, 3)
        return n0.n0(dao.db, signal, callable)
    }

    /**
     * Uses the same SQL and binding as getLocationEventsByTripUuid, but returns without suspending
     * and takes no CancellationSignal.
     */
    fun getLocationEventsFlow(tripUuid: String?): g<List<LsdkEvent>> {
        val dao = lsdkDatabase.database.eventDao()
        val query = l0.c(1, "SELECT * FROM lsdk_events where trip_uuid = ? AND event_type = 'LOCATION'")
        if (tripUuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripUuid)
        }
        return n0.f0(dao.db, arrayOf("lsdk_events"), EventQuery(dao, query, 4))
    }

    /**
     * The value gets a prefix before storage: "started" is stored as "APP: started" under
     * LSDK_STATUS. eventExtra is passed through unchanged.
     */
    suspend fun insertAppEvent(eventValue: String, eventExtra: String? = null) {
        lsdkDatabase.createEvent(LsdkFeature.LSDK_STATUS, "APP: " + eventValue, eventExtra)
    }

    /**
     * Unlike insertAppEvent, the value is stored without a prefix. This method and
     * insertHybridEvent differ only in the LsdkFeature they pass.
     */
    suspend fun insertCustomTagLogEvent(eventValue: String, eventExtra: String? = null) {
        lsdkDatabase.createEvent(LsdkFeature.TAG_LOG_EVENT, eventValue, eventExtra)
    }

    suspend fun insertHybridEvent(eventValue: String, eventExtra: String? = null) {
        lsdkDatabase.createEvent(LsdkFeature.HYBRID, eventValue, eventExtra)
    }
}
