package com.raltevo.android.vhbuildertools.database

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.persistence.DbCoroutines
import com.raltevo.android.vhbuildertools.query.SqlQuery
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import kotlinx.coroutines.flow.distinctUntilChanged
import com.raltevo.android.vhbuildertools.distraction.TripManager
import eu.obvavik.lsdk.utils.nowInMillis
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkDistraction
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkTagInfo
import eu.obvavik.lsdk.api.models.PermissionStatus
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.database.LsdkRoomDatabase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository class for loading and storing LsdkDatabase data.
 */
class LsdkDataRepository(
    private val logger: SdkLogger,
    val database: LsdkRoomDatabase,
    private val idProvider: LsdkLocalStorage, // only used for getAppVersion
    val converter: JsonSerializer
) {

    /**
     * ------------------------------------------------------
     * Trips
     * ------------------------------------------------------
     */

    // Trips: Get current ongoing trip
    suspend fun getOngoingTrip() = database.tripDao().getOngoingTrip(TripStatus.ONGOING.toString())

    // trips: get specific trip by ID
    suspend fun getTripByUuid(uuid: String?) = database.tripDao().getTripByUuid(uuid)

    // trips: not yet sent to firehose and ended before the given time (forceSync)
    suspend fun getUnsyncedTripsEndedBefore(timestamp: Long) = database.tripDao().getUnsyncedTripsEndedBefore(timestamp)

    /**
     * ------------------------------------------------------
     * Events
     * ------------------------------------------------------
     */

    // Deletes every row of the SDK database (experimental cleanData)
    suspend fun cleanData() = withContext(Dispatchers.IO) { database.clearAllTables() }

    // events: create event with current time
    suspend fun createEvent(
        tripType: LsdkFeature,
        eventValue: String,
        data: String? = null,
        tripUuid: String? = TripManager.currentTripUuid,
        trxName: String? = null,
        eventTime: Long = nowInMillis()): LsdkEvent
    {
        // Kotlin evaluates default arguments at each call, so tripUuid takes TripManager.currentTripUuid and
        // eventTime takes the current time at the moment of the call. The app version is also read
        // again for every event.
        val appVersion = idProvider.getAppVersion()
        return LsdkEvent(
            eventDatetime = eventTime,
            eventType = tripType,
            eventValue = eventValue,
            eventExtra = data,
            tripUuid = tripUuid,
            appVersion = appVersion,
            searchKey1 = trxName
        ).also {
            // The event is inserted before it is returned, so the caller gets the same instance
            // that was written.
            database.eventDao().insertLsdkEvent(it)
        }
    }

    // events: Get events with no trip id, with types in the given list.
    suspend fun getUnassignedEventsByType(eventTypes: List<String>): List<LsdkEvent> {
        return database.eventDao().getUnassignedEventsByType(eventTypes)
    }

    // events: Get unsynced events of the given types for a trip, from the oldest to the latest.
    suspend fun getUnsyncedEventsForTrip(tripUuid: String, eventTypes: List<String>, limit: Int): List<LsdkEvent> {
        return database.eventDao().getUnsyncedEventsForTrip(tripUuid, eventTypes, limit)
    }

    // events: Get unsynced ping events from the latest to the oldest.
    suspend fun getUnsyncedPingEvents(limit: Int): List<LsdkEvent> {
        // Ping events are selected by type alone, with no trip filter.
        return database.eventDao().getUnsyncedPingEvents(LsdkFeature.PING.toString(), limit)
    }

    // events: counting unsynced events
    suspend fun countUnsyncedEventsForTrip(
        tripUuid: String, eventTypes: List<String>
    ): Int = database.eventDao().countUnsyncedEventsForTrip(tripUuid, eventTypes)

    // events: get events by their uuids
    suspend fun getEventsByUuids(uuids: List<String>): List<LsdkEvent> = database.eventDao().getEventsByUuids(uuids)

    // events: the LOCATION events recorded from begin to end, both included (crash validation)
    suspend fun getLocationsEventsBeforeAndAfterTimestamp(begin: Long, end: Long): List<LsdkEvent> {
        val eventDao = database.eventDao()
        val query = SqlQuery.acquire(2, "SELECT * FROM lsdk_events where event_type = 'LOCATION' and event_datetime BETWEEN ? and ?")
        query.bindLong(1, begin)
        query.bindLong(2, end)
        return DbCoroutines.query(eventDao.db, CancellationSignal(), EventQueryCallable(eventDao, query, 7))
    }

    fun observeOngoingEventCount() =
        // events: count events belonging to ongoing trips
        database.eventDao().observeOngoingEventCount(TripStatus.ONGOING).distinctUntilChanged()

    // events: handled in chunks of 100 uuids, returns the total count reported by the dao
    suspend fun deleteEvents(events: List<LsdkEvent>): Int {
        var count = 0
        // Each DAO call gets at most 100 uuids, so 250 events make three calls (100, 100, 50) and
        // the counts are summed. An empty list makes no call and returns 0.
        events.chunked(100).forEach { chunk ->
            count += database.eventDao().deleteEventsByUuid(chunk.map { it.uuid })
        }
        return count
    }

    /**
     * ------------------------------------------------------
     * LSDK Vehicle
     * ------------------------------------------------------
     */

    suspend fun hasTagInfo(lsdkBeaconId: String?): Boolean {
        // A null id returns false without a database lookup.
        return lsdkBeaconId?.let { lsdkBeaconId ->
            database.tagDao().findLatestBySerial(lsdkBeaconId) != null
        } ?: false
    }

    /**
     * A null tag or a serial with no stored row does nothing. Differing bundleId or appId is only
     * logged as an error; the row is still overwritten below.
     */
    suspend fun updateTagInfo(newTagInfo: TagInfo?) {
        newTagInfo?.let { newTagInfo ->
            database.tagDao().findLatestBySerial(newTagInfo.serialNumber)?.let { oldTagInfo ->
                oldTagInfo
                    .takeIf { it?.bundleId != newTagInfo.bundleId || it.appId != newTagInfo.appId }
                    ?.run {
                        val msg = "updateTagInfo called with different ids, " +
                                "bundleId: (old=${oldTagInfo.bundleId}, new=${newTagInfo.bundleId}), " +
                                "appId: (old=${oldTagInfo.appId}, new=${newTagInfo.appId})"
                        logger.error(IllegalStateException(msg))
                    }
                // The copy keeps the stored serialNumber, created, vehicleSetup and
                // userId; only the ids, firmware, trip id and modified take new
                // values.
                oldTagInfo.copy(
                    bundleId = newTagInfo.bundleId,
                    appId = newTagInfo.appId,
                    firmwareVersion = newTagInfo.firmwareVersion,
                    tripId = newTagInfo.tagTripId,
                    modified = nowInMillis(),
                )
                    .let { database.tagDao().updateTagInfo(it) }
            }
        }
    }

    suspend fun associateTagToVehicle(tagVehicle: TagVehicle) {
        val tagInfo = tagVehicle.tagInfo
        val lsdkVehicle = tagVehicle.vehicleSetup
        // An existing row for the serial is only reported here; it is neither changed nor removed
        // before the new row is added.
        database.tagDao().findLatestBySerial(tagInfo.serialNumber)?.let {
            logger.error(IllegalStateException("associateTagToVehicle called but is already associated, replacing"))
        }
        // A new row starts with createdTimestamp equal to updatedTimestamp.
        val now = Date().time
        val newItem = LsdkTagInfo(
            bundleId = tagInfo.bundleId,
            appId = tagInfo.appId,
            serialNumber = tagInfo.serialNumber,
            firmwareVersion = tagInfo.firmwareVersion,
            tripId = tagInfo.tagTripId,
            created = now,
            modified = now,
            vehicleSetup = converter.toJson(lsdkVehicle),
            userId = tagInfo.tagUserId
        )
        database.tagDao().addTagInfo(newItem)
    }

    // Stores the global permission status with the per-permission statuses as json data
    suspend fun updateOnStatusCheckPermissionResult(permissionStatus: PermissionStatus) {
        val permissionStatusString = permissionStatus.globalStatus
        // If a permission appears twice, the later status wins in the map.
        val values = permissionStatus.permissionSet.associate { it.permission to it.status.value }
        val permissionStatusJson = converter.toJson(values)
        createEvent(
            tripType = LsdkFeature.PERMISSION_STATUS,
            eventValue = permissionStatusString.name,
            data = permissionStatusJson,
        )
    }

    /**
     * ------------------------------------------------------
     * Crash
     * ------------------------------------------------------
     */

    suspend fun insertCrash(lsdkCrash: LsdkCrash) {
        database.crashDao().insertCrash(lsdkCrash)
    }

    // crashes: handled in chunks of 100 uuids, returns the total count reported by the dao
    suspend fun deleteCrashes(crashes: List<LsdkCrash>): Int {
        var count = 0
        // Same batching as deleteEvents: at most 100 uuids per DAO call, and an empty list returns
        // 0.
        crashes.chunked(100).forEach { chunk ->
            count += database.crashDao().deleteCrashesByUuid(chunk.map { it.uuid })
        }
        return count
    }

    /**
     * ------------------------------------------------------
     * Log Message
     * ------------------------------------------------------
     */

    // log messages: handled in chunks of 100 uuids, returns the total count reported by the dao
    suspend fun deleteLogMessages(messages: List<LsdkLogMessage>): Int {
        var count = 0
        // Same batching as deleteEvents: at most 100 uuids per DAO call, and an empty list returns
        // 0.
        messages.chunked(100).forEach { chunk ->
            count += database.logMessageDao().deleteLogMessagesByUuid(chunk.map { it.uuid })
        }
        return count
    }

    /**
     * ------------------------------------------------------
     * Distraction
     * ------------------------------------------------------
     */

    suspend fun endDistraction(distraction: LsdkDistraction) {
        // The status event is written before the distraction is ended, so it stays stored even if
        // endDistraction fails.
        val message = "distraction end [${distraction.uuid}]: ${distraction.distractionCategory} - ${distraction.distractionType}"
        logLsdkStatus(message)
        database.distractionDao().endDistraction(distraction)
    }

    /**
     * ------------------------------------------------------
     * Ping
     * ------------------------------------------------------
     */

    suspend fun logPingManagerEvent(eventName: String, eventValue: String?) {
        // The event name goes into eventValue and the passed eventValue goes into data.
        createEvent(
            tripType = LsdkFeature.PING_MANAGER,
            eventValue = eventName,
            data = eventValue,
        )
    }

    suspend fun logHybridEvent(eventName: String, eventValue: String?) {
        createEvent(
            tripType = LsdkFeature.HYBRID_LOG_EVENT,
            eventValue = eventName,
            data = eventValue,
        )
    }

    // log LSDK Status
    suspend fun logLsdkStatus(message: String, exception: Exception? = null) {
        // With an exception, the stored text is the message, a newline and the exception message.
        // A null exception message appears as the text "null".
        val data = exception?.let {
            logger.error(throwable = exception, msg = message)
            "$message\n${exception.message}"
        } ?: message

        // Create a DB event
        createEvent(LsdkFeature.LSDK_STATUS, data)
    }
}
