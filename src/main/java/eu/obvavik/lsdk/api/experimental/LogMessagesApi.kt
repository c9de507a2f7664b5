/*
 * Builds read queries over the logmessages table and returns their results as observable lists of
 * log messages. Each method maps its filters onto one of several fixed SQL shapes and binds the
 * filter values to positional parameters. It then hands the query, the DAO and a branch-specific
 * integer to LogMessageQuery, and passes that to n0.f0 together with the logmessages table name.
 * Every query sorts by ts descending, so the largest ts comes first. The class keeps no state
 * beyond the repository it reads the database from.
 */
package eu.obvavik.lsdk.api.experimental

import com.raltevo.android.vhbuildertools.database.LogMessageQuery
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.h5.l0
import com.raltevo.android.vhbuildertools.on.g
import com.raltevo.android.vhbuildertools.on.j
import com.raltevo.android.vhbuildertools.config2.n0

import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkLogMessageType

class LogMessagesApi(
    private val lsdkDatabase: LsdkDataRepository
) {
    /**
     * Retrieves a stream of all log messages ordered by timestamp.
     *
     * @param excludeWithTrip When `true`, only return messages that do not belong to a trip.
     * @param types When provided, filter messages by the specified [LsdkLogMessageType] values.
     * @return A flow that updates whenever the backing data changes.
     */
    fun getLogMessagesAsFlow(excludeWithTrip: Boolean = false, types: Collection<LsdkLogMessageType>? = null): g<List<LsdkLogMessage>> {
        // The four branches cover each combination of a null or non-null types filter and the
        // excludeWithTrip flag. They differ only in the WHERE clause and the integer given to
        // LogMessageQuery.
        val roomDatabase = lsdkDatabase.database
        return when {
            types==null && !excludeWithTrip -> {
                val dao = roomDatabase.logMessageDao()
                val query = l0.c(0, "SELECT * FROM logmessages ORDER BY ts DESC")
                n0.f0(dao.db, arrayOf("logmessages"), LogMessageQuery(dao, query, 0))
            }
            // Tripless rows are found with IS NULL, because trip_uuid = NULL is never true in SQL.
            types==null && excludeWithTrip -> {
                val dao = roomDatabase.logMessageDao()
                val query = l0.c(0, "SELECT * FROM logmessages WHERE trip_uuid IS NULL ORDER BY ts DESC")
                n0.f0(dao.db, arrayOf("logmessages"), LogMessageQuery(dao, query, 1))
            }
            types!=null && !excludeWithTrip -> {
                val dao = roomDatabase.logMessageDao()
                val builder = StringBuilder()
                builder.append("SELECT * FROM logmessages WHERE type IN (")
                // With two types the statement becomes "... type IN (?,?) ORDER BY ts DESC". An
                // empty collection gives IN (), which SQLite evaluates as false, so no rows match.
                val size = types.size
                // one "?" placeholder per requested type
                androidx.room.util.appendPlaceholders(builder, size)
                val query = l0.c(size, builder.append(") ORDER BY ts DESC").toString())
                // SQLite parameters are numbered from 1, so the types fill the slots in the
                // collection's iteration order.
                var index = 1
                for (type in types) {
                    // Each type is matched against the type column by its toString() text.
                    val value: String? = type.toString()
                    if (value == null) {
                        query.bindNull(index)
                    } else {
                        query.bindString(index, value)
                    }
                    index++
                }
                n0.f0(dao.db, arrayOf("logmessages"), LogMessageQuery(dao, query, 5))
            }
            types!=null && excludeWithTrip -> {
                val dao = roomDatabase.logMessageDao()
                val builder = StringBuilder()
                // Both filters apply here: two types give "... trip_uuid IS NULL AND type IN (?,?)
                // ORDER BY ts DESC", bound as in the branch above.
                builder.append("SELECT * FROM logmessages WHERE trip_uuid IS NULL AND type IN (")
                val size = types.size
                // one "?" placeholder per requested type
                androidx.room.util.appendPlaceholders(builder, size)
                val query = l0.c(size, builder.append(") ORDER BY ts DESC").toString())
                var index = 1
                for (type in types) {
                    val value: String? = type.toString()
                    if (value == null) {
                        query.bindNull(index)
                    } else {
                        query.bindString(index, value)
                    }
                    index++
                }
                n0.f0(dao.db, arrayOf("logmessages"), LogMessageQuery(dao, query, 6))
            }
            else -> j(emptyArray<List<LsdkLogMessage>>())
        }
    }

    /**
     * Retrieves log messages for a specific trip.
     *
     * @param tripUuid UUID of the trip to load messages for.
     * @param types When provided, filter messages by the specified [LsdkLogMessageType] values.
     * @return A flow providing the matching log messages.
     */
    fun getLogMessagesByTripUuid(tripUuid: String?, types: Collection<LsdkLogMessageType>? = null): g<List<LsdkLogMessage>> {
        if(types==null) {
            val dao = lsdkDatabase.database.logMessageDao()
            val query = l0.c(1, "SELECT * FROM logmessages WHERE trip_uuid = ? ORDER BY ts DESC")
            // A null UUID is bound as NULL, and trip_uuid = NULL is never true in SQL, so no rows
            // match. Tripless messages come from getLogMessagesAsFlow with excludeWithTrip
            // instead.
            if (tripUuid == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, tripUuid)
            }
            return n0.f0(dao.db, arrayOf("logmessages"), LogMessageQuery(dao, query, 3))
        } else {
            val dao = lsdkDatabase.database.logMessageDao()
            val builder = StringBuilder()
            builder.append("SELECT * FROM logmessages WHERE trip_uuid = ? AND type IN (")
            val size = types.size
            // one "?" placeholder per requested type
            androidx.room.util.appendPlaceholders(builder, size)
            // The UUID takes slot 1, so the query has size + 1 parameters. With three types, for
            // example, the UUID fills slot 1 and the types fill slots 2 to 4.
            val query = l0.c(size + 1, builder.append(") ORDER BY ts DESC").toString())
            if (tripUuid == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, tripUuid)
            }
            var index = 2
            for (type in types) {
                val value: String? = type.toString()
                if (value == null) {
                    query.bindNull(index)
                } else {
                    query.bindString(index, value)
                }
                index++
            }
            return n0.f0(dao.db, arrayOf("logmessages"), LogMessageQuery(dao, query, 4))
        }
    }
}
