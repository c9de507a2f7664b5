/*
 * Checks that CrashDetector flags a crash only when enough acceleration samples exceed the
 * threshold, and that it stops flagging once CrashLimitWindow's daily limit is reached. Each test
 * builds the detector over a fresh in-memory Room database and the "lsdk_prefs" preferences. The
 * repository, the logger and the limit window share those preferences, and all of them write on
 * one IO scope. The limit flag is read straight from the preferences. The stored crash events are
 * read from the database, where the limit event lands asynchronously.
 */
package com.raltevo.android.vhbuildertools.sync

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.room.Room
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.database.LsdkRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The smartphone crash detector on recorded acceleration samples, with its daily crash limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashDetectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var database: LsdkRoomDatabase
    private lateinit var repository: LsdkDataRepository
    private lateinit var detector: CrashDetector

    // 3 s window, 2 g threshold, at least 0.05 s over it, a limit of two crashes a day
    private val parameters = SmartphoneCrashParameters(2f, 3f, 2f, 0.05f, 20f, 0f, 2, false, true)

    @Before
    fun open() {
        // In-memory, so each test starts with no stored events, and close() discards them.
        database = Room.inMemoryDatabaseBuilder(context, LsdkRoomDatabase::class.java).build()
        val preferences = context.getSharedPreferences("lsdk_prefs", Context.MODE_PRIVATE)
        // The logger, the limit window and the detector all launch their background writes on this
        // scope, which is why the limit event below has to be polled for.
        val scope = CoroutineScope(Dispatchers.IO)
        val logger = SdkLogger(scope, database, context, preferences)
        val serializer = JsonSerializer()
        repository = LsdkDataRepository(logger, database, LsdkLocalStorage(preferences, context, logger, serializer), serializer)
        // The same preferences object reaches the limit window, so detector.crashLimitWindow.prefs
        // reads back the flag the detector sets.
        detector = CrashDetector(repository, serializer, logger, CrashLimitWindow(preferences, repository, scope, logger), scope)
        // TripManager keeps the current trip in a static field that outlives each test instance;
        // clearing it keeps an earlier test's trip from carrying over.
        TripManager.currentTripUuid = null
    }

    @After
    fun close() = database.close()

    /** 100 samples over the last 2 s (100 Hz), [over] of them at 3 g. */
    private fun samples(over: Int): List<MotionEvent> {
        // Timestamps are relative to this clock reading: sample i sits (99 - i) × 20 ms before
        // now, so sample 0 is 1.98 s old and sample 99 is at now.
        val now = SystemClock.elapsedRealtimeNanos()
        return (0 until 100).map { i ->
            val z = if (i < over) 29.4f else 9.81f
            // The samples over the threshold are the oldest ones, i from 0 to over - 1.
            MotionEvent(LsdkPayloadType.DEVICE_ACCELERATION, 0f, 0f, z, null, null, null, 3, now - (99 - i) * 20_000_000L)
        }
    }

    @Test
    fun `a crash is recorded until the daily limit, then detection stops`() = runBlocking {
        // 3 samples over the threshold are fewer than the 5 that 0.05 s at 100 Hz need
        assertFalse(detector.detectCrash(parameters, samples(over = 3)))
        // With ten samples over the threshold the first crash is recorded.
        assertTrue(detector.detectCrash(parameters, samples(over = 10)))
        // One crash of the two allowed, so the limit flag is still false.
        assertFalse(detector.crashLimitWindow.prefs.getBoolean("is_daily_crash_limit_exceeded", false))
        assertTrue(detector.detectCrash(parameters, samples(over = 10)))
        // The second crash reaches the limit of two and sets the flag.
        assertTrue(detector.crashLimitWindow.prefs.getBoolean("is_daily_crash_limit_exceeded", false))
        // Past the limit the same samples no longer count as a crash.
        assertFalse(detector.detectCrash(parameters, samples(over = 10)))

        // Only the two recorded crashes are stored as sensor events; the refused third call added
        // none.
        assertEquals(2, database.sensorEventDao().countUnsyncedSensorEvents())
        // Polls every 20 ms for up to 5 s, because the limit event is written on the IO scope
        // after detectCrash returns.
        val limitEvent = withTimeout(5_000) {
            var found: String? = null
            while (found == null) {
                found = repository.getUnassignedEventsByType(listOf("CRASH"))
                    .firstOrNull { it.eventValue == "smartphone_crash_limit_reached" }?.eventExtra
                if (found == null) delay(20)
            }
            found
        }
        assertEquals("""{"limitType":"DAILY","limitMax":2}""", limitEvent)
        // One THRESHOLD event per recorded crash, none for the refused one.
        assertEquals(2, repository.getUnassignedEventsByType(listOf("CRASH")).count { it.eventValue == "THRESHOLD" })
    }
}
