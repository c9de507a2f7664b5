package com.raltevo.android.vhbuildertools.database

import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkDistraction
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.TripStatus
import kotlinx.coroutines.flow.Flow

/*
 * The query methods of the lsdk_database DAOs, as their callers use them. The DAO classes the
 * database hands out implement them the way Room's generated code does: suspend methods run through
 * CoroutinesRoom on Room's executors, flows re-query when their table changes.
 */

/** lsdk_trips, implemented by [EventDao] (LsdkRoomDatabase.tripDao()). */
interface TripQueries {
    suspend fun insertTrip(trip: LsdkTrip)

    suspend fun getOngoingTrip(status: String): LsdkTrip?

    suspend fun getTripByUuid(uuid: String?): LsdkTrip?

    /** The trip with the latest start_time, again each time lsdk_trips changes. */
    fun getLatestTripFlow(): Flow<LsdkTrip?>

    suspend fun countUnsyncedTrips(): Int

    suspend fun getTripsByUuids(uuids: List<String>): List<LsdkTrip>

    /** Trips not yet sent to firehose that started before [timestamp]. */
    suspend fun getUnsyncedTripsStartedBefore(timestamp: Long): List<LsdkTrip>

    /** Trips not yet sent to firehose that ended before [timestamp] (an ongoing trip has no end). */
    suspend fun getUnsyncedTripsEndedBefore(timestamp: Long): List<LsdkTrip>

    suspend fun saveTrip(trip: LsdkTrip)

    suspend fun markTripAsSynced(uuid: String): Int

    suspend fun deleteSyncedTrips(): Int
}

/** lsdk_events, implemented by [CrashRepository] (LsdkRoomDatabase.eventDao()). */
interface EventQueries {
    suspend fun insertLsdkEvent(event: LsdkEvent)

    suspend fun getUnassignedEventsByType(eventTypes: List<String>): List<LsdkEvent>

    suspend fun getUnsyncedEventsForTrip(tripUuid: String, eventTypes: List<String>, limit: Int): List<LsdkEvent>

    suspend fun getUnsyncedPingEvents(eventType: String, limit: Int): List<LsdkEvent>

    suspend fun countUnsyncedEventsForTrip(tripUuid: String, eventTypes: List<String>): Int

    suspend fun getEventsByUuids(uuids: List<String>): List<LsdkEvent>

    /** Number of events of trips with [status], again each time events or trips change. */
    fun observeOngoingEventCount(status: TripStatus): Flow<Int>

    /** The latest LOCATION event of a trip with [status]. */
    fun getLatestLocationFlow(status: TripStatus): Flow<LsdkEvent?>

    suspend fun deleteEventsByUuid(uuids: List<String>): Int

    suspend fun markEventsSynced(tripUuid: String): Int

    /** The trip's unsent events of one notification type (trip start or end). */
    suspend fun getUnsyncedTripNotifications(tripUuid: String, eventType: String): List<LsdkEvent>

    suspend fun getUnsyncedEventsByType(tripUuid: String, eventType: String): List<LsdkEvent>

    suspend fun deleteSyncedEvents(): Int

    /** Deletes sent events without a trip recorded before [timestamp]. */
    suspend fun deleteLogsBefore(timestamp: Long): Int
}

/** logmessages, implemented by [CrashDao] (LsdkRoomDatabase.logMessageDao()). */
interface LogMessageQueries {
    suspend fun insert(message: LsdkLogMessage)

    suspend fun getUnsyncedLogMessages(): List<LsdkLogMessage>

    suspend fun deleteLogMessagesByUuid(uuids: List<String>): Int

    suspend fun deleteSyncedLogs(): Int
}

/** lsdk_crashes, implemented by [CrashConverters] (LsdkRoomDatabase.crashDao()). */
interface CrashQueries {
    suspend fun insertCrash(crash: LsdkCrash)

    suspend fun deleteCrashesByUuid(uuids: List<String>): Int
}

/** lsdk_distractions, implemented by [DaoRegistry] (LsdkRoomDatabase.distractionDao()). */
interface DistractionQueries {
    suspend fun endDistraction(distraction: LsdkDistraction)
}

/** lsdk_sensor_events, implemented by [CrashDataAccess] (LsdkRoomDatabase.sensorEventDao()). */
interface SensorEventQueries {
    suspend fun countUnsyncedSensorEvents(): Int

    /** Deletes the sensor events whose motion sensors were uploaded. */
    suspend fun deleteSynched(uuids: List<String>): Int
}

/** The lsdk_events cursor reader under the names the experimental events API and the crash enrichment use. */
typealias EventQuery = EventLocationQuery

typealias EventQueryCallable = EventLocationQuery
