/*
 * Before each test, opens a Room LsdkRoomDatabase named lsdk_database with migrations 4 to 11. It
 * builds LsdkDataRepository over that database with an SdkLogger, an LsdkLocalStorage and a
 * JsonSerializer, and closes the database after the test. Events are created through the
 * repository, trips are inserted and changed through tripDao, and reads go through the repository,
 * eventDao and the experimental TripsApi and EventsApi. Each test therefore checks its writes
 * against reads of the same database.
 */
package com.raltevo.android.vhbuildertools.database

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.experimental.EventsApi
import eu.obvavik.lsdk.api.experimental.TripsApi
import eu.obvavik.lsdk.database.LsdkRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** lsdk_database opened as StorageProvider opens it, written and read through the SDK's repository and DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LsdkDataRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var database: LsdkRoomDatabase
    private lateinit var repository: LsdkDataRepository

    @Before
    fun open() {
        database = Room.databaseBuilder(context, LsdkRoomDatabase::class.java, "lsdk_database")
            .addMigrations(
                DatabaseMigrations.MIGRATION_4, DatabaseMigrations.MIGRATION_5, DatabaseMigrations.MIGRATION_6,
                DatabaseMigrations.MIGRATION_7, DatabaseMigrations.MIGRATION_8, DatabaseMigrations.MIGRATION_9,
                DatabaseMigrations.MIGRATION_10, DatabaseMigrations.MIGRATION_11,
            )
            .build()
        // The logger and the local storage share one preferences file.
        val preferences = context.getSharedPreferences("lsdk_prefs", Context.MODE_PRIVATE)
        val logger = SdkLogger(CoroutineScope(Dispatchers.IO), database, context, preferences)
        repository = LsdkDataRepository(logger, database, LsdkLocalStorage(preferences, context, logger, JsonSerializer()), JsonSerializer())
        // Clears the current trip uuid so no trip from an earlier test is current.
        TripManager.currentTripUuid = null
    }

    @After
    fun close() = database.close()

    @Test
    fun `an event the SDK creates is stored, found for upload by type and deleted after it`() = runBlocking {
        // createEvent returns the stored event, and its uuid is used for every later lookup.
        val event = repository.createEvent(LsdkFeature.LSDK_STATUS, "started", data = "details")

        assertEquals(listOf(event), repository.getEventsByUuids(listOf(event.uuid)))
        // Created without a trip, the event counts as unassigned. It matches when any listed type
        // matches, and PING matches none.
        assertEquals(listOf(event), repository.getUnassignedEventsByType(listOf("LSDK_STATUS", "BOOT")))
        assertTrue(repository.getUnassignedEventsByType(listOf("PING")).isEmpty())
        // deleteEvents returns how many rows it removed, 1 here.
        assertEquals(1, repository.deleteEvents(listOf(event)))
        assertTrue(repository.getEventsByUuids(listOf(event.uuid)).isEmpty())
    }

    @Test
    fun `the ongoing trip, its unsynced events and its latest location come back until it is synced`() = runBlocking {
        // No status is given, and getOngoingTrip below returns this trip.
        val trip = LsdkTrip(1_000L, null, ModeOfTransportTypeLsdk.CAR, appVersion = "unknown", recordingDevice = LsdkRecordingDevice.SMARTPHONE)
        database.tripDao().insertTrip(trip)
        val location = repository.createEvent(LsdkFeature.LOCATION, "fix", tripUuid = trip.uuid)
        repository.createEvent(LsdkFeature.LSDK_STATUS, "other", tripUuid = trip.uuid)

        assertEquals(trip, repository.getOngoingTrip())
        // The latest location of the ongoing trip is the LOCATION event, not the LSDK_STATUS event
        // created after it.
        assertEquals(location, database.eventDao().getLatestLocationFlow(TripStatus.ONGOING).first())
        assertEquals(1, repository.countUnsyncedEventsForTrip(trip.uuid, listOf("LOCATION")))
        // With LOCATION as the only type, just one of the trip's two events matches, and -1 as the
        // last argument still returns it.
        assertEquals(listOf(location), repository.getUnsyncedEventsForTrip(trip.uuid, listOf("LOCATION"), -1))
        assertEquals(1, database.tripDao().countUnsyncedTrips())

        // Marking the trip synced takes it out of the unsynced count. saveTrip then stores the
        // ENDED copy with end time 2000, so no ongoing trip remains.
        database.tripDao().markTripAsSynced(trip.uuid)
        assertEquals(0, database.tripDao().countUnsyncedTrips())
        database.tripDao().saveTrip(trip.copy(status = TripStatus.ENDED, endTime = 2_000L))
        assertEquals(null, repository.getOngoingTrip())
        assertEquals(2_000L, repository.getTripByUuid(trip.uuid)?.endTime)
    }

    @Test
    fun `the experimental local-data APIs read back what the SDK stored`() = runBlocking {
        val trip = LsdkTrip(5_000L, null, ModeOfTransportTypeLsdk.WALK, appVersion = "unknown", recordingDevice = LsdkRecordingDevice.SMARTPHONE)
        database.tripDao().insertTrip(trip)
        val location = repository.createEvent(LsdkFeature.LOCATION, "fix", tripUuid = trip.uuid)
        repository.createEvent(LsdkFeature.BOOT, "boot", tripUuid = trip.uuid)
        // A tripless BOOT event, which excludeWithTrip keeps below.
        repository.createEvent(LsdkFeature.BOOT, "no trip")

        assertEquals(trip, TripsApi(repository, database).getByUuid(trip.uuid))
        val events = EventsApi(repository)
        assertEquals(listOf(location), events.getEventsByTripUuidAsFlow(trip.uuid, listOf(LsdkFeature.LOCATION)).first())
        // excludeWithTrip leaves only the tripless event. With no type filter, the trip has both
        // its events, so the size is 2.
        assertEquals(listOf("no trip"), events.getEventsAsFlow(excludeWithTrip = true).first().map { it.eventValue })
        assertEquals(2, events.getEventsByTripUuidAsFlow(trip.uuid).first().size)
    }
}
