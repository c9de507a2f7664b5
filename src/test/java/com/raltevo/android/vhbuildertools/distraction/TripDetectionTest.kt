package com.raltevo.android.vhbuildertools.distraction

import android.Manifest
import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.Location
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import backend.Backend
import backend.LSDK_OUTAGE
import backend.LSDK_UPLOADS
import com.google.gson.JsonParser
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkEnvConfig
import eu.obvavik.lsdk.api.LsdkFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkFeedback
import eu.obvavik.lsdk.api.models.LsdkFeedbackType
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.offMainThread
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver
import eu.obvavik.lsdk.receivers.BackgroundLocationBroadcastReceiver
import eu.obvavik.lsdk.services.LsdkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import it.nornevel.tag.StartedAppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Trip detection, location and context collection and smartphone crashes through the SDK's public
 * API: manual triggers, activity transitions the receiver gets, GPS fixes, the device's broadcasts and
 * sensor samples during a trip.
 */
@RunWith(RobolectricTestRunner::class)
// The device's Play services for all tests
@Config(application = Application::class, shadows = [PlayServicesActivityRecognition::class], instrumentedPackages = ["com.google.android.gms.internal.location"])
class TripDetectionTest : StartedAppTest() {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var sdk: ISensingV3

    private suspend fun startSdk(mode: LsdkTripDetectionMode) {
        sdk = LsdkFactory.create(context, LsdkEnvConfig(Backend.start(), "key"))
        assertTrue(sdk.init(LsdkConfiguration(null, tripDetectionMode = mode)) is LsdkResult.Success)
        assertTrue(sdk.login(LoginRequest("driver", "secret")) is LsdkResult.Success)
        assertTrue(sdk.start() is LsdkResult.Success)
    }

    @After
    fun terminate() = offMainThread { sdk.terminate(); Unit }

    private suspend fun latestTrip(status: TripStatus): LsdkTrip = withTimeout(10_000) {
        var trip = sdk.getLatestTripDetailFlow().first()
        while (trip?.status != status) {
            delay(50)
            trip = sdk.getLatestTripDetailFlow().first()
        }
        trip
    }

    @Test
    fun `a manual trip runs from triggerStartTrip to triggerStopTrip, one at a time, in the foreground service`() = offMainThread {
        // what Android 14 wants before a location foreground service starts
        shadowOf(context).grantPermissions(Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        startSdk(LsdkTripDetectionMode.MANUAL)
        val trigger = TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis())

        assertTrue(sdk.triggerStartTrip(trigger) is LsdkResult.Success)
        val ongoing = (sdk.getCurrentTripDetail() as LsdkResult.Success).value
        assertEquals(TripStatus.ONGOING, ongoing.status)
        val again = sdk.triggerStartTrip(trigger) as LsdkResult.Error
        assertEquals(LsdkResult.ErrorReason.TRIP_ALREADY_STARTED, again.reason)
        val service = withContext(Dispatchers.Main) { Robolectric.buildService(LsdkService::class.java, lsdkServiceIntent()).create().startCommand(0, 1).get() }
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        // a feedback on the trip is read back only once the trip has ended
        val feedbacks = sdk.experimentalApis().feedbacks()
        feedbacks.insert(LsdkFeedback(feedbackType = LsdkFeedbackType.TRIP_FEEDBACK, feedbackValue = LsdkFeedbackType.CONFIRMED_OK, appVersion = "1"))
        assertEquals(null, feedbacks.getByTripUuid(ongoing.uuid))

        assertTrue(sdk.triggerStopTrip(trigger) is LsdkResult.Success)
        assertTrue(sdk.getCurrentTripDetail() is LsdkResult.Error)
        val ended = latestTrip(TripStatus.ENDED)
        assertEquals(ongoing.uuid, ended.uuid)
        assertTrue(ended.endTime!! >= ended.startTime)
        assertEquals(LsdkFeedbackType.CONFIRMED_OK, feedbacks.getByTripUuid(ongoing.uuid)?.feedbackValue)
        withContext(Dispatchers.Main) { service.onStartCommand(lsdkServiceIntent(), 0, 2) }
        assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).isStoppedBySelf)
    }

    /** The last intent the SDK has sent to its foreground service. */
    private fun lsdkServiceIntent(): Intent =
        generateSequence { shadowOf(context).nextStartedService }.last { it.component?.className == LsdkService::class.java.name }

    @Test
    fun `a vehicle enter transition starts a trip, a repeat of it is skipped, an exit ends it`() = offMainThread {
        shadowOf(context).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        startSdk(LsdkTripDetectionMode.TRANSITION)
        // Uploads are held back, as between two syncs: an upload deletes the events it sent, the
        // first batch's raw event with them, and the repeat is checked against the stored ones.
        Backend.state[LSDK_OUTAGE] = true
        val enter = transitions(ActivityTransitionEvent(0, 0, SystemClock.elapsedRealtimeNanos()))

        ActivityTransitionBroadcastReceiver().onReceive(context, enter)
        val started = latestTrip(TripStatus.ONGOING)
        // the same batch again is a duplicate: no new trip replaces the ongoing one
        ActivityTransitionBroadcastReceiver().onReceive(context, enter)
        delay(300)
        assertEquals(started.uuid, (sdk.getCurrentTripDetail() as LsdkResult.Success).value.uuid)

        ActivityTransitionBroadcastReceiver().onReceive(context, transitions(ActivityTransitionEvent(0, 1, SystemClock.elapsedRealtimeNanos())))
        assertEquals(started.uuid, latestTrip(TripStatus.ENDED).uuid)
    }

    @Test
    fun `a GPS fix during a trip is stored with the trip and emitted by getLocationsFlow and as a speed event`() = offMainThread {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        startSdk(LsdkTripDetectionMode.MANUAL)
        sdk.triggerStartTrip(TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis()))
        val trip = (sdk.getCurrentTripDetail() as LsdkResult.Success).value
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.4642; longitude = 9.19; speed = 12f; accuracy = 5f; time = System.currentTimeMillis()
        }
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        // the trip's location collection registers its GPS listener asynchronously: fixes are sent until one is stored
        val event = withTimeout(10_000) {
            var stored: LsdkEvent? = null
            while (stored == null) {
                locations.simulateLocation(fix)
                stored = withTimeoutOrNull(100) { sdk.getLocationsFlow().first() }
            }
            stored
        }
        assertEquals(trip.uuid, event.tripUuid)
        assertTrue(event.eventExtra!!.contains("45.4642"))
        // the speed events sample the trip's locations every 5 s
        assertEquals(45.4642, withTimeout(10_000) { sdk.getSpeedEventFlow().first() }.latitude)
    }

    @Test
    fun `acceleration over the threshold in a trip is a smartphone crash, and saveMotionSensors uploads the trip's samples`() = offMainThread {
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        val linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION).also { sensors.addSensor(it) }
        startSdk(LsdkTripDetectionMode.MANUAL)
        // detection every 0.2 s over a 3 s window, 2 g for at least 0.05 s
        val parameters = SmartphoneCrashParameters(0.2f, 3f, 2f, 0.05f, 20f, 0f, 10, false, true)
        sdk.setSmartphoneCrashDetectionParams(parameters)
        assertEquals(parameters, sdk.getSmartphoneCrashDetectionParams())
        sdk.triggerStartTrip(TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis()))
        val trip = (sdk.getCurrentTripDetail() as LsdkResult.Success).value

        // 2 s of samples at 50 Hz, 10 of them at 3 g
        val now = SystemClock.elapsedRealtimeNanos()
        repeat(100) { i ->
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(linear)
                .setValues(floatArrayOf(0f, 0f, if (i in 50 until 60) 29.4f else 0.5f)).setTimestamp(now - (99 - i) * 20_000_000L).build())
        }
        withTimeout(10_000) {
            while (sdk.experimentalApis().events().getEventsByTripUuidAsFlow(trip.uuid, listOf(LsdkFeature.CRASH)).first().none { it.eventValue == "THRESHOLD" }) delay(50)
        }

        assertTrue(sdk.saveMotionSensors("crash-1") is LsdkResult.Success)
        @Suppress("UNCHECKED_CAST")
        val uploads = Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>
        withTimeout(10_000) { while (synchronized(uploads) { uploads.none { it.first == "update" && "DEVICE_ACCELERATION" in it.second } }) delay(50) }
    }

    @Test
    fun `the device's context changes are recorded, battery, Bluetooth, location and boot while started, screen, shutdown and calls in a trip`() = offMainThread {
        // Uploads are held back: a sync would send and drop the events recorded outside a trip.
        Backend.state[LSDK_OUTAGE] = true
        startSdk(LsdkTripDetectionMode.MANUAL)
        sdk.triggerStartTrip(TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis()))
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        // the battery state Android keeps, which the battery events carry
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        listOf(
            Intent(Intent.ACTION_POWER_CONNECTED), Intent("android.location.PROVIDERS_CHANGED"), Intent(Intent.ACTION_BOOT_COMPLETED),
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON),
            Intent(Intent.ACTION_SCREEN_OFF), Intent(Intent.ACTION_SHUTDOWN),
        ).forEach { context.sendBroadcast(it) }
        // a fused location as Play services delivers it to the background receiver's PendingIntent
        BackgroundLocationBroadcastReceiver().onReceive(context, Intent(context.packageName + ".BACKGROUND_LOCATION_RECEIVER_ACTION")
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(Location("fused").apply { latitude = 45.07; longitude = 7.68 }))))
        // a phone call starts: the trip's monitors poll the audio mode
        context.getSystemService(AudioManager::class.java)!!.mode = AudioManager.MODE_IN_CALL

        val expected = listOf("BATTERY_STATE" to "POWER_CONNECTED", "LOCATION_PROVIDERS" to "location_providers_changed",
            "LOCATION_PROVIDERS" to "location_disabled", "BOOT" to "ACTION_BOOT_COMPLETED",
            "SCREEN_STATE" to "ACTION_SCREEN_OFF", "SHUTDOWN" to "ACTION_SHUTDOWN", "PHONE_CALLS" to "offhook", "LOCATION" to "location")
        var events = sdk.experimentalApis().events().getEventsAsFlow().first()
        fun missing() = expected.filter { (type, value) -> events.none { it.eventType.name == type && it.eventValue == value } }
        withTimeoutOrNull(10_000) {
            while (missing().isNotEmpty()) {
                delay(50)
                events = sdk.experimentalApis().events().getEventsAsFlow().first()
            }
        }
        assertEquals(emptyList<Pair<String, String>>(), missing())
        assertTrue(events.any { it.eventValue == "BLUETOOTH_STATE" && "BLUETOOTH_STATE_OFF" in it.eventExtra.orEmpty() })
        // the notification state is taken with the device state of the sync each start runs
        assertTrue(events.any { it.eventType == LsdkFeature.NOTIFICATION_STATE })
    }

    @Test
    fun `a trip in which the phone stays still for 15 minutes ends on the still timeout`() = offMainThread {
        shadowOf(context).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        startSdk(LsdkTripDetectionMode.TRANSITION)
        ActivityTransitionBroadcastReceiver().onReceive(context, transitions(ActivityTransitionEvent(0, 0, SystemClock.elapsedRealtimeNanos())))
        val started = latestTrip(TripStatus.ONGOING)
        // The trip arms the timeout with its start as the last movement; the checker reads the wall
        // clock, so its clock is driven by moving that mark 15 minutes back, as if the phone stood still since.
        val timeout = LsdkSensingService.sdkHolder!!.fleetProvider.get().timeoutTimer
        withTimeout(10_000) { while (timeout.lastStillTimeMillis == null) delay(20) }
        timeout.lastStillTimeMillis = timeout.lastStillTimeMillis!! - 900_000L

        // the still fixes (under 2 m/s) of the trip's location collection check the timeout
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        withTimeout(10_000) {
            while (sdk.getCurrentTripDetail() is LsdkResult.Success) {
                locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 45.07; longitude = 7.68; speed = 0.5f; accuracy = 5f; time = System.currentTimeMillis()
                })
                delay(100)
            }
        }
        assertEquals(started.uuid, latestTrip(TripStatus.ENDED).uuid)
        val timeouts = sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.TRIP_TIMEOUT)).first()
        assertTrue(timeouts.isNotEmpty() && timeouts.all { it.eventValue == "timeout" && it.tripUuid == started.uuid })
    }

    @Test
    fun `a trip killed mid-way is uploaded at the next start once it ended over an hour ago, its fixes in chunks of 100, and comes back as waypoints`() = offMainThread {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        startSdk(LsdkTripDetectionMode.MANUAL)
        sdk.triggerStartTrip(TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis()))
        val trip = (sdk.getCurrentTripDetail() as LsdkResult.Success).value
        val events = sdk.experimentalApis().events()
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        // one fix every 2 s of the device's clock, as the location request takes them
        val since = SystemClock.elapsedRealtimeNanos()
        withTimeout(20_000) {
            var i = 0
            while (events.getLocationEventsByTripUuid(trip.uuid).size < 150) {
                locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 45.0 + i * 0.001; longitude = 9.19; speed = 12f; accuracy = 5f
                    time = System.currentTimeMillis() + i; elapsedRealtimeNanos = since + i++ * 2_000_000_000L
                })
                delay(10)
            }
        }
        delay(500)
        // The trip and its fixes were recorded two hours ago (the checks read the wall clock, so the
        // stored times are moved back): its last fix is then older than an hour.
        LsdkSensingService.sdkHolder!!.storeProvider.get().database.openHelper.writableDatabase.run {
            execSQL("UPDATE lsdk_events SET event_datetime = event_datetime - ? WHERE trip_uuid = ?", arrayOf<Any>(7_200_000L, trip.uuid))
            execSQL("UPDATE lsdk_trips SET start_time = start_time - ? WHERE uuid = ?", arrayOf<Any>(7_200_000L, trip.uuid))
        }
        val recorded = events.getLocationEventsByTripUuid(trip.uuid).map { it.eventDatetime }.sorted()

        // terminating kills the trip at its last fix; the next start syncs the trips ended over an hour ago
        assertTrue(sdk.terminate() is LsdkResult.Success)
        assertTrue(sdk.start() is LsdkResult.Success)
        val waypoints = withTimeout(20_000) {
            var w = (sdk.getRemoteLocations(trip.uuid) as LsdkResult.Success).value.orEmpty()
            while (w.size < recorded.size) {
                delay(100)
                w = (sdk.getRemoteLocations(trip.uuid) as LsdkResult.Success).value.orEmpty()
            }
            w
        }
        assertEquals(recorded, waypoints.map { it.ts }.sorted())
        @Suppress("UNCHECKED_CAST")
        val chunks = synchronized(Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>) { (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).toList() }
            .map { JsonParser.parseString(it.second).asJsonObject["payload"].asJsonObject }
            .filter { it["type"].asString == "LOCATION" && it["data"].asJsonArray[0].asJsonObject["tripId"].asString == trip.uuid }.map { it["data"].asJsonArray.size() }
        assertEquals(100, chunks.first())
        assertTrue(chunks.all { it <= 100 })
    }

    /** A transition result as Play services delivers it to the receiver's PendingIntent. */
    private fun transitions(vararg events: ActivityTransitionEvent) =
        Intent(context.packageName + ".TRANSITIONS_RECEIVER_ACTION").also {
            SafeParcelableSerializer.serializeToIntentExtra(
                ActivityTransitionResult(events.toList()), it,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"
            )
        }
}

/**
 * The device's Play services activity recognition, which Robolectric's device lacks: it takes the
 * SDK's transition registration (the client behind ActivityRecognition.getClient).
 */
@Implements(className = "com.google.android.gms.internal.location.zzaj", isInAndroidSdk = false)
class PlayServicesActivityRecognition {
    @Implementation
    fun requestActivityTransitionUpdates(request: ActivityTransitionRequest, intent: PendingIntent): Task<Void> = Tasks.forResult(null)

    @Implementation
    fun removeActivityTransitionUpdates(intent: PendingIntent): Task<Void> = Tasks.forResult(null)
}
