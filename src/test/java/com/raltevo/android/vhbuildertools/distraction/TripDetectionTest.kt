package com.raltevo.android.vhbuildertools.distraction

import android.Manifest
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
import backend.LSDK_OUTAGE
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkEnvConfig
import eu.obvavik.lsdk.api.LsdkFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.offMainThread
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Trip detection and location collection through the SDK's public API: manual triggers, activity
 * transitions the receiver gets, GPS fixes during a trip.
 */
@RunWith(RobolectricTestRunner::class)
// One sandbox for all tests (the backend stand-in is one server per sandbox): the device's Play services for all
@Config(application = Application::class, shadows = [PlayServicesActivityRecognition::class], instrumentedPackages = ["com.google.android.gms.internal.location"])
class TripDetectionTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var sdk: ISensingV3

    private suspend fun startSdk(mode: LsdkTripDetectionMode) {
        it.nornevel.tag.FakeAndroidKeyStore.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        sdk = LsdkFactory.create(context, LsdkEnvConfig(Backend.start(), "key"))
        assertTrue(sdk.init(LsdkConfiguration(null, tripDetectionMode = mode)) is LsdkResult.Success)
        assertTrue(sdk.login(LoginRequest("driver", "secret")) is LsdkResult.Success)
        assertTrue(sdk.start() is LsdkResult.Success)
    }

    @After
    fun terminate() = offMainThread { Backend.state.remove(LSDK_OUTAGE); sdk.terminate(); Unit }

    private suspend fun latestTrip(status: TripStatus): LsdkTrip = withTimeout(10_000) {
        var trip = sdk.getLatestTripDetailFlow().first()
        while (trip?.status != status) {
            delay(50)
            trip = sdk.getLatestTripDetailFlow().first()
        }
        trip
    }

    @Test
    fun `a manual trip runs from triggerStartTrip to triggerStopTrip, one at a time`() = offMainThread {
        startSdk(LsdkTripDetectionMode.MANUAL)
        val trigger = TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis())

        assertTrue(sdk.triggerStartTrip(trigger) is LsdkResult.Success)
        val ongoing = (sdk.getCurrentTripDetail() as LsdkResult.Success).value
        assertEquals(TripStatus.ONGOING, ongoing.status)
        val again = sdk.triggerStartTrip(trigger) as LsdkResult.Error
        assertEquals(LsdkResult.ErrorReason.TRIP_ALREADY_STARTED, again.reason)

        assertTrue(sdk.triggerStopTrip(trigger) is LsdkResult.Success)
        assertTrue(sdk.getCurrentTripDetail() is LsdkResult.Error)
        val ended = latestTrip(TripStatus.ENDED)
        assertEquals(ongoing.uuid, ended.uuid)
        assertTrue(ended.endTime!! >= ended.startTime)
    }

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
    fun `a GPS fix during a trip is stored with the trip and emitted by getLocationsFlow`() = offMainThread {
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
