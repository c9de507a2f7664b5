/*
 * Runs the SDK's tag features end to end on Robolectric: tag trips, crash enrichment and
 * validation, behaviour events, Bluetooth profile checks, battery limits, historical trips, upload
 * retry and hybrid detection. Each test starts with startWithTag, which signs in, initialises,
 * associates the tag and starts the SDK. The test then drives the SDK through its API and through
 * shadowed Android services. Results are read back by polling with until, from the SDK's flows and
 * event store and from the lists Backend.state and Backend.calls record. The lazily built sdk and
 * the Backend state are shared within a test, and terminate runs after each one.
 */
package eu.obvavik.lsdk.api

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.IBinder
import android.os.SystemClock
import backend.Backend
import backend.LSDK_OUTAGE
import backend.LSDK_UPLOADS
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType
import eu.obvavik.lsdk.api.models.HybridDetector
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.STBehaviourEvent
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.api.models.STCrashProfileEvent
import eu.obvavik.lsdk.api.models.STCrashType
import eu.obvavik.lsdk.api.models.STProfileSample
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.TripTrigger.TripTriggerType
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import it.nornevel.tag.StartedAppTest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Trips a tag records, its crashes and behaviour events, and hybrid detection, through the SDK's public API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagTripApiTest : StartedAppTest() {
    /**
     * The Robolectric application: the SDK is built on it, and the tests' shadows grant
     * permissions and feed sensors, location, battery and Bluetooth through it.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private val sdk: ISensingV3 by lazy { LsdkFactory.create(context, LsdkEnvConfig(Backend.start(), "key")) }
    /**
     * The tests expect the historical trip's uuid "SN-7_12" to join this tag's serial number with
     * "12", and the crash sample ids ("SN-7_3") to join it with the crash's 3.
     */
    private val tag = TagInfo("bundle", "app", "SN-7", "1.0", "12", "user-1")

    /** Signed in, initialised in [mode], the tag associated, started. */
    private suspend fun startWithTag(mode: LsdkTripDetectionMode) {
        sdk.login(LoginRequest("tess", "secret"))
        sdk.init(LsdkConfiguration(null, tripDetectionMode = mode))
        sdk.associateTagToVehicle(TagVehicle(tag, VehicleSetup("setup-1", "2024-05", "petrol")))
        assertTrue(sdk.start() is LsdkResult.Success)
    }

    /**
     * Calls read at least once, then again every 50 ms until done accepts the value, and returns
     * that value. After 30 s withTimeout throws, which fails the test.
     */
    private suspend fun <T> until(read: suspend () -> T, done: (T) -> Boolean): T = withTimeout(30_000) {
        var value = read()
        while (!done(value)) { delay(50); value = read() }
        value
    }

    /**
     * The !! cannot fail: done rejects a null trip, because null?.status never equals a status.
     */
    private suspend fun latestTrip(status: TripStatus): LsdkTrip = until({ sdk.getLatestTripDetailFlow().first() }) { it?.status == status }!!

    @Suppress("UNCHECKED_CAST")
    private fun uploads() = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).let { synchronized(it) { it.toList() } }

    /**
     * Takes a single snapshot of the stored events of that one feature; callers poll it with
     * until.
     */
    private suspend fun events(feature: LsdkFeature) = sdk.experimentalApis().events().getEventsAsFlow(types = listOf(feature)).first()

    @After
    fun terminate() = offMainThread { sdk.terminate(); Unit }

    @Test
    fun `a tag crash in a tag trip is enriched and validated once, a behaviour event in it is stored enriched`() = offMainThread {
        // Granted before start, so the trip can read the phone's location.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        // Registers a linear-acceleration sensor so the trip has one to listen to; the event below
        // is sent only once a listener exists.
        val linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION).also { sensors.addSensor(it) }
        startWithTag(LsdkTripDetectionMode.TAG)
        val now = System.currentTimeMillis()
        // The trigger's timestamp, now, is also the base for the crash's and the behaviour's
        // timestamps below.
        assertTrue(sdk.triggerStartTrip(TripTrigger(TripTriggerType.TAG, tag, now)) is LsdkResult.Success)
        val trip = latestTrip(TripStatus.ONGOING)
        until({ sensors.listeners }) { it.isNotEmpty() }
        // Gives the listening trip one motion sample, with a timestamp on the elapsed-realtime
        // clock.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(linear).setValues(floatArrayOf(0f, 0f, 0.5f))
            .setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
        assertEquals(LsdkRecordingDevice.TAG, trip.recordingDevice)

        // 28 s old: the enrichment waits out the rest of its 30 s window, then keeps its result for validation
        val crash = STCrashEvent(now - 28_000, 900, 3, STCrashType.CRASH_EVENT, tag)
        // Uploads before the crash are ignored, so only what this crash causes is matched.
        val before = uploads().size
        assertTrue(sdk.startCrashEnrichment(crash) is LsdkResult.Success)
        // the crash is notified at once, in its trip, and the phone's motion samples go up under its id
        until({ uploads().drop(before) }) { all -> all.any { "CRASH_NOTIFICATION" in it.second && trip.uuid in it.second } &&
            all.any { it.first == "update" && "DEVICE_ACCELERATION" in it.second && "SN-7_3" in it.second } }
        // Validation waits for enrichment to finish, and this log event marks that point.
        until({ events(LsdkFeature.TAG_LOG_EVENT) }) { logged -> logged.any { it.eventValue == "crashEnrichmentCompleted" } }
        // Carries the crash's type, its id 3 and its timestamp, matching the enriched crash.
        val profile = STCrashProfileEvent(STCrashType.CRASH_EVENT, 3, crash.timestampMillis, 1, 900, 0, 1, 0, 1, 0,
            listOf(STProfileSample(0, 10, 20, 900, crash.timestampMillis)), tag)
        // validateCrash is retried until it succeeds, and the success must report the crash
        // validated.
        val validated = until({ sdk.validateCrash(profile) }) { it is LsdkResult.Success }
        assertTrue((validated as LsdkResult.Success).value!!.validated)
        // the enrichment is consumed: the same crash is not validated twice
        assertTrue(sdk.validateCrash(profile) is LsdkResult.Error)
        // the validated profile's samples go up
        until({ uploads().drop(before) }) { all -> all.any { it.first == "update" && "TAG_ACCELEROMETER" in it.second } }

        // the phone's last location in the trip (charged enough to go on) goes with the tag's behaviour event
        shadowOf(context.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.4642; longitude = 9.19; accuracy = 5f; time = System.currentTimeMillis() }
        // Replays the fix every 100 ms until the locations flow emits one, for at most 10 s.
        withTimeout(10_000) { while (withTimeoutOrNull(100) { sdk.getLocationsFlow().first() } == null) shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix) }
        val behaviour = STBehaviourEvent(now, 2, STBehaviourEvent.BehaviourEventType.HARD_BRAKE, "HIGH", 0.6, 10, 1, tag)
        // (the fix is recorded as the last location just after it is stored)
        val enriched = until({ (sdk.logBehaviourEvent(behaviour) as LsdkResult.Success).value }) { it.location != null }
        assertEquals(behaviour, enriched.behaviour)
        assertEquals(45.4642, enriched.location!!.latitude!!, 0.0)
        // The stored event is tied to the live trip, and its value is the behaviour's 0.6 as text.
        until({ events(LsdkFeature.BEHAVIOUR) }) { stored -> stored.any { it.tripUuid == trip.uuid && it.eventValue == "0.6" } }

        // Once the trip ends, both the behaviour and the crash calls return errors.
        assertTrue(sdk.triggerStopTrip(TripTrigger(TripTriggerType.TAG, tag, System.currentTimeMillis())) is LsdkResult.Success)
        assertEquals(trip.uuid, latestTrip(TripStatus.ENDED).uuid)
        assertTrue(sdk.logBehaviourEvent(behaviour) is LsdkResult.Error)
        assertTrue(sdk.startCrashEnrichment(crash) is LsdkResult.Error)
    }

    @Test
    fun `in tag mode the Bluetooth check keeps each profile's proxy and closes both at terminate`() = offMainThread {
        // Granted first, so the trip's checks may query the adapter.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter)
        // Installs stub proxies for HEADSET and A2DP that report no devices and a disconnected
        // state.
        for (profile in listOf(BluetoothProfile.HEADSET, BluetoothProfile.A2DP)) adapter.setProfileProxy(profile, object : BluetoothProfile {
            override fun getConnectedDevices() = emptyList<BluetoothDevice>()
            override fun getDevicesMatchingConnectionStates(states: IntArray?) = emptyList<BluetoothDevice>()
            override fun getConnectionState(device: BluetoothDevice?) = BluetoothProfile.STATE_DISCONNECTED
            override fun getAdapter(): BluetoothAdapter? = null
            override fun onServiceConnected(service: IBinder?) {}
            override fun onServiceDisconnected() {}
        })
        startWithTag(LsdkTripDetectionMode.TAG)
        // the trip's checks look for the profiles' devices
        assertTrue(sdk.triggerStartTrip(TripTrigger(TripTriggerType.TAG, tag, System.currentTimeMillis())) is LsdkResult.Success)
        // Waits for one "profile_proxy_service" event per profile, two in all.
        until({ events(LsdkFeature.BLUETOOTH_DEVICES) }) { all -> all.count { it.eventValue == "profile_proxy_service" } == 2 }
        // Terminates inside the test so the proxies can be checked. The @After terminate calls it
        // a second time.
        sdk.terminate()
        assertFalse(adapter.hasActiveProfileProxy(BluetoothProfile.HEADSET) || adapter.hasActiveProfileProxy(BluetoothProfile.A2DP))
    }

    @Test
    fun `a tag trip needs 20 percent battery to start, and a running one ends below 15 percent`() = offMainThread {
        // Uses a scale of 100, so the level is a percentage. Sticky broadcasts stay for receivers
        // that register later.
        fun battery(level: Int) = context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
        startWithTag(LsdkTripDetectionMode.TAG)
        battery(18)
        // At 18%, below the 20% needed to start, the start is refused with BATTERY_LOW.
        val refused = sdk.triggerStartTrip(TripTrigger(TripTriggerType.TAG, tag, System.currentTimeMillis())) as LsdkResult.Error
        assertEquals(LsdkResult.ErrorReason.BATTERY_LOW, refused.reason)

        battery(50)
        assertTrue(sdk.triggerStartTrip(TripTrigger(TripTriggerType.TAG, tag, System.currentTimeMillis())) is LsdkResult.Success)
        val trip = latestTrip(TripStatus.ONGOING)
        // At 14%, below 15%, the battery-low broadcast ends the running trip.
        battery(14)
        context.sendBroadcast(Intent(Intent.ACTION_BATTERY_LOW))
        assertEquals(trip.uuid, latestTrip(TripStatus.ENDED).uuid)
        // Puts the sticky level back to 100% for whatever reads it later in this run.
        battery(100)
    }

    @Test
    fun `a tag's historical trip is stored from its start and stop, with the crash, profile and behaviour it reports`() = offMainThread {
        startWithTag(LsdkTripDetectionMode.TAG)
        // Ten minutes back. The crash follows at +1 min, the behaviour at +2 min and the stop at
        // +5 min.
        val start = System.currentTimeMillis() - 600_000
        // A manual trigger is refused, and so is a tag whose serial number was never associated.
        assertTrue(sdk.logHistoricalStartTrip(TripTrigger(TripTriggerType.MANUAL, tag, start)) is LsdkResult.Error)
        assertTrue(sdk.logHistoricalStartTrip(TripTrigger(TripTriggerType.TAG, tag.copy(serialNumber = "SN-unknown"), start)) is LsdkResult.Error)

        val before = uploads().size
        assertTrue(sdk.logHistoricalStartTrip(TripTrigger(TripTriggerType.TAG, tag, start)) is LsdkResult.Success)
        assertTrue(sdk.logHistoricalCrash(STCrashEvent(start + 60_000, 900, 4, STCrashType.CRASH_EVENT, tag)) is LsdkResult.Success)
        val profile = STCrashProfileEvent(STCrashType.CRASH_EVENT, 4, start + 60_000, 1, 900, 0, 1, 0, 1, 0,
            listOf(STProfileSample(0, 10, 20, 900, start + 60_000)), tag)
        // A historical crash profile is stored but not validated.
        assertFalse((sdk.logHistoricalCrashProfile(profile) as LsdkResult.Success).value!!.validated)
        val behaviour = STBehaviourEvent(start + 120_000, 2, STBehaviourEvent.BehaviourEventType.CORNERING_L, "LOW", 0.4, 5, 2, tag)
        assertTrue(sdk.logHistoricalBehaviourEvent(behaviour) is LsdkResult.Success)
        assertTrue(sdk.logHistoricalStopTrip(TripTrigger(TripTriggerType.TAG, tag, start + 300_000)) is LsdkResult.Success)

        // Polls the trip by uuid until its end time is the stop trigger's timestamp.
        val trip = until({ sdk.experimentalApis().trips().getByUuid("SN-7_12") }) { it.endTime == start + 300_000 }
        assertEquals(start, trip.startTime)
        assertEquals(LsdkRecordingDevice.TAG, trip.recordingDevice)
        // the crash and the profile's samples go up at once, outside any live trip
        until({ uploads().drop(before) }) { all -> all.any { "CRASH_NOTIFICATION" in it.second && "SN-7_12" in it.second } &&
            all.any { it.first == "update" && "TAG_ACCELEROMETER" in it.second } }
        // Read once, because the uploads above are awaited first.
        assertTrue(events(LsdkFeature.BEHAVIOUR).any { it.tripUuid == "SN-7_12" && it.eventValue == "0.4" })
    }

    @Test
    fun `a crash the backend refused goes up with the next forceSync`() = offMainThread {
        startWithTag(LsdkTripDetectionMode.TAG)
        val start = System.currentTimeMillis() - 600_000
        // A crash of a trip the SDK no longer holds, without the tag's data, can't go up: the others still do
        context.openOrCreateDatabase("lsdk_database", 0, null).use {
            it.execSQL("INSERT INTO lsdk_crashes (uuid, ts, trip_uuid, crashPhase, crashValue, tripState, locationState, locations, " +
                "sensorEventId, app_version, lsdk_version, sync_firehose) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("lost-crash", start, "0-lost-trip", "CRASH_NOTIFICATION", "CRASH", "OK", "OK", "[]", "lost-event", "1.0", "1.17.1", 0))
        }
        assertTrue(sdk.logHistoricalStartTrip(TripTrigger(TripTriggerType.TAG, tag, start)) is LsdkResult.Success)
        // With the outage on, the backend refuses the upload; the wait below only confirms that
        // the upload was attempted.
        Backend.state[LSDK_OUTAGE] = true
        assertTrue(sdk.logHistoricalCrash(STCrashEvent(start + 60_000, 900, 4, STCrashType.CRASH_EVENT, tag)) is LsdkResult.Success)
        until({ synchronized(Backend.calls) { Backend.calls.toList() } }) { calls -> calls.any { "CRASH_NOTIFICATION" in it.body } }

        Backend.state[LSDK_OUTAGE] = false
        // The retry runs once the outage is lifted. The historical crash, id "SN-7_12", must go up
        // even though the row written above cannot.
        sdk.forceSync()
        val sent = until({ uploads() }) { all -> all.any { "CRASH_NOTIFICATION" in it.second } }
        assertTrue(sent.any { "CRASH_NOTIFICATION" in it.second && "SN-7_12" in it.second })
    }

    @Test
    fun `in hybrid mode a detection the SDK triggers starts a trip from the found tag, its disconnection ends it`() = offMainThread {
        // replay = 1 keeps the latest result for a collector that subscribes after the emit.
        val results = MutableSharedFlow<HybridDetectionResult>(replay = 1)
        // Counts detect calls, so the check below can show the second trigger started none.
        var detections = 0
        sdk.setHybridDetector(object : HybridDetector {
            override val detectionFlow = results
            override suspend fun detect(detectionType: HybridDetectionType): LsdkResult<NoValue> {
                detections++
                results.emit(HybridDetectionResult.FOUND("DGT-7", null, tag))
                return LsdkResult.Success()
            }
            override suspend fun start(logLifecycle: suspend (level: String, message: String) -> Unit) = LsdkResult.Success()
            override suspend fun stopDetection() = LsdkResult.Success()
            override suspend fun stop() = LsdkResult.Success()
        })
        startWithTag(LsdkTripDetectionMode.HYBRID)

        assertTrue(sdk.triggerHybridDetection() is LsdkResult.Success)
        val trip = latestTrip(TripStatus.ONGOING)
        // A trip started by hybrid detection is recorded as SMARTPHONE_TAG.
        assertEquals(LsdkRecordingDevice.SMARTPHONE_TAG, trip.recordingDevice)
        // while the trip runs, and within the cool-down, no new detection starts
        sdk.triggerHybridDetection()
        assertEquals(1, detections)
        // the tag's own trip id reaches the ongoing trip
        assertTrue(sdk.updateTripTagInfo(tag.copy(tagTripId = "13")) is LsdkResult.Success)
        // Polls until the stored trip's tag info holds the new id as a quoted string.
        until({ sdk.experimentalApis().trips().getByUuid(trip.uuid) }) { "\"13\"" in it.tagInfo.orEmpty() }

        // The disconnection of the found tag ends the trip, after which there is no current trip.
        results.emit(HybridDetectionResult.DISCONNECTED(tag.copy(tagTripId = "13")))
        assertEquals(trip.uuid, latestTrip(TripStatus.ENDED).uuid)
        assertTrue(sdk.getCurrentTripDetail() is LsdkResult.Error)
    }
}
