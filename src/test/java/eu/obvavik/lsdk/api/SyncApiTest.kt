/*
 * Runs the SDK's upload and remote-read paths against the test backend, which records each upload
 * as a kind and body pair in Backend.state[LSDK_UPLOADS]. Each test logs in, usually inits and
 * starts through startAs, and stores events, log messages, tag data or a trip locally. It then
 * syncs or queries, and checks both the backend's copy and what is left in the local store. Outage
 * and parameter switches in Backend.state are set before the calls that read them. Background work
 * such as log writes and WorkManager pings is awaited by polling with timeouts.
 */
package eu.obvavik.lsdk.api

import android.app.Application
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
import backend.LSDK_OUTAGE
import backend.LSDK_PARAMETERS
import backend.LSDK_UPLOADS
import com.google.gson.JsonParser
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager
import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.nornevel.tag.StartedAppTest
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ForceSyncLoadingStatus
import eu.obvavik.lsdk.api.models.STTag
import eu.obvavik.lsdk.api.models.STTagStatus
import eu.obvavik.lsdk.api.models.STTamperingEvent
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Upload and remote data through the SDK's public API, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncApiTest : StartedAppTest() {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the SDK is built on first use inside the offMainThread body.
     */
    private val sdk: ISensingV3 by lazy { LsdkFactory.create(context, LsdkEnvConfig(Backend.start(), "key")) }

    /**
     * Returns the bodies of the uploads of one kind, copied while holding the list's own lock,
     * because uploads arrive from the SDK's background work while the test reads.
     */
    @Suppress("UNCHECKED_CAST")
    private fun uploads(kind: String) = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).let { all -> synchronized(all) { all.filter { it.first == kind }.map { it.second } } }

    /**
     * Login, init and start in the order the SDK requires; start fails if either earlier step is
     * skipped.
     */
    private suspend fun startAs(username: String) {
        sdk.login(LoginRequest(username, "secret"))
        sdk.init(LsdkConfiguration(null))
        assertTrue(sdk.start() is LsdkResult.Success)
    }

    /**
     * Ends with Unit so the method returns Unit, as JUnit needs.
     */
    @After
    fun terminate() = offMainThread { sdk.terminate(); Unit }

    @Test
    fun `forceSync sends the events and log messages recorded outside a trip to the backend and drops them locally`() = offMainThread {
        startAs("carla")
        // Recorded with no trip running, so it is one of the events a sync sends outside a trip.
        sdk.insertAppLogEvent("app_opened_for_sync", "{}")
        val apis = sdk.experimentalApis()
        apis.logger().warn("warned_before_sync")
        suspend fun warnings() = apis.logMessages().getLogMessagesAsFlow().first().filter { it.value == "warned_before_sync" }
        // Log messages are stored asynchronously; waiting until the warning is stored makes sure
        // the sync below picks it up.
        withTimeout(10_000) { while (warnings().isEmpty()) delay(50) }

        val statuses = mutableListOf<ForceSyncLoadingStatus>()
        // forceSyncAndAwait reports each loading status to the callback and returns once the sync
        // ends.
        assertTrue(sdk.forceSyncAndAwait { statuses += it }.result is LsdkResult.Success)
        assertEquals(listOf(ForceSyncLoadingStatus.STARTED, ForceSyncLoadingStatus.COMPLETED), statuses)
        // The uploaded event body carries both the event value and the user it belongs to.
        assertTrue(uploads("event").any { "app_opened_for_sync" in it && "carla" in it })
        val left = apis.events().getEventsAsFlow(types = listOf(LsdkFeature.APP_LOG_EVENT)).first()
        // Sent events are deleted locally once the backend accepts them.
        assertTrue(left.none { it.eventValue == "app_opened_for_sync" })
        // the logger's messages go up with them
        @Suppress("UNCHECKED_CAST")
        assertTrue((Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).let { all -> synchronized(all) { all.any { "warned_before_sync" in it.second } } })
        // The warning is likewise removed from the local log messages.
        assertEquals(emptyList<Any>(), warnings())
    }

    @Test
    fun `events outside a trip go up in chunks of 100, and stay for the next sync while the backend refuses them`() = offMainThread {
        // No start here, so no start-time sync sends the events before the test sets the outage.
        sdk.login(LoginRequest("hugo", "secret"))
        sdk.init(LsdkConfiguration(null))
        repeat(150) { sdk.insertAppLogEvent("batched_log", "{}") }
        suspend fun left() = sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.APP_LOG_EVENT)).first()
            .count { it.eventValue == "batched_log" }

        // While the backend refuses uploads, the sync keeps all 150 events locally.
        Backend.state[LSDK_OUTAGE] = true
        sdk.forceSync()
        assertEquals(150, left())

        Backend.state[LSDK_OUTAGE] = false
        sdk.forceSync()
        // Each event upload's payload.data array is one chunk; only the chunks carrying this
        // test's events are kept.
        val chunks = uploads("event").map { JsonParser.parseString(it).asJsonObject.getAsJsonObject("payload").getAsJsonArray("data") }
            .filter { "batched_log" in it.toString() }
        // 150 events at no more than 100 per chunk need at least two chunks; exactly two are sent,
        // and together they hold all 150.
        assertEquals(2, chunks.size)
        assertTrue(chunks.all { it.size() <= 100 })
        assertEquals(150, chunks.sumOf { c -> c.count { it.asJsonObject["value"].asString == "batched_log" } })
        assertEquals(0, left())
    }

    @Test
    fun `a ping runs from WorkManager each period and reaches the backend, and is scheduled afresh on resume`() = offMainThread {
        // Before login the reschedule is refused with NOT_LOGGED_IN.
        assertEquals(LsdkResult.ErrorReason.NOT_LOGGED_IN, (sdk.reschedulePingIfNecessary() as LsdkResult.Error).reason)
        startAs("gina")
        val work = WorkManager.getInstance(context)
        // startAs leaves exactly one work item under WORK_NAME, the periodic ping.
        val ping = work.getWorkInfosForUniqueWork(PingRescheduleManager.WORK_NAME).get().single()
        // the first period runs as soon as the ping is scheduled, the next once its period has passed
        fun pings() = uploads("ping").count { "gina" in it }
        withTimeout(10_000) { while (pings() == 0) delay(50) }
        // WorkManager's test driver marks the period as elapsed, so the second run happens without
        // waiting.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(ping.id)
        withTimeout(10_000) { while (pings() < 2) delay(50) }

        assertTrue(sdk.reschedulePingIfNecessary() is LsdkResult.Success)
        // Rescheduling enqueues a new work item under the same name; the wait ends once one with
        // another id appears.
        withTimeout(10_000) { while (work.getWorkInfosForUniqueWork(PingRescheduleManager.WORK_NAME).get().none { it.id != ping.id }) delay(50) }
        sdk.terminate()
        // After terminate the reschedule is refused with LSDK_NOT_STARTED.
        assertEquals(LsdkResult.ErrorReason.LSDK_NOT_STARTED, (sdk.reschedulePingIfNecessary() as LsdkResult.Error).reason)
    }

    @Test
    fun `a trip recorded by the SDK comes back from the backend with its start and end`() = offMainThread {
        startAs("dario")
        // One manual trigger carrying the current time serves both start and stop.
        val trigger = TripTrigger(TripTrigger.TripTriggerType.MANUAL, timestampMillis = System.currentTimeMillis())
        sdk.triggerStartTrip(trigger)
        // Read between start and stop, while the trip is current.
        val trip = (sdk.getCurrentTripDetail() as LsdkResult.Success).value
        sdk.triggerStopTrip(trigger)

        val remote = (sdk.getRemoteTrip(trip.uuid) as LsdkResult.Success).value!!
        // The backend's start date equals the start time the SDK recorded locally.
        assertEquals(trip.startTime, remote.startDate)
        assertTrue(remote.endDate >= remote.startDate)
        // The remote list holds only this trip, keyed by its uuid.
        assertEquals(listOf(trip.uuid), (sdk.getRemoteTrips() as LsdkResult.Success).value!!.map { it!!.key })
        // no fix was uploaded for it: no waypoints; a trip the backend does not know is an error
        assertEquals(emptyList<Any>(), (sdk.getRemoteLocations(trip.uuid) as LsdkResult.Success).value)
        assertTrue(sdk.getRemoteLocations("unknown-trip") is LsdkResult.Error)
    }

    @Test
    fun `a tag's status, tampering and log events and its vehicle are logged locally, and the vehicle reaches the backend`() = offMainThread {
        sdk.login(LoginRequest("ivo", "secret"))
        sdk.init(LsdkConfiguration(null))
        val tag = TagInfo("bundle", "app", "SN-42", "1.0", null, null)
        val setup = VehicleSetup("setup-1", "2024-05", "petrol")
        // Both status calls succeed, one passing a tag and one only the SDK's BLE state.
        assertTrue(sdk.logTagStatus(STTag(80, 10, 0, true, tag)) is LsdkResult.Success)
        assertTrue(sdk.logTagStatus(STTagStatus(STTagStatus.STTagSdkStatus.BLE_OFF)) is LsdkResult.Success)
        assertTrue(sdk.logTamperingDetected(STTamperingEvent(STTamperingEvent.STTamperingType.ALARM, tag)) is LsdkResult.Success)
        sdk.insertTagLogEvent("tag_seen", "SN-42")
        sdk.insertHybridLogEvent("hybrid_seen")
        assertTrue(sdk.associateTagToVehicle(TagVehicle(tag, setup)) is LsdkResult.Success)
        // A blank serial number makes the association fail.
        assertTrue(sdk.associateTagToVehicle(TagVehicle(tag.copy(serialNumber = " "), setup)) is LsdkResult.Error)

        val logged = sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.TAG_LOG_EVENT)).first()
        // Sorted before comparing, so the order in which the six events were written is not
        // checked; both association attempts are logged, the failed one too.
        assertEquals(listOf("associateTagToVehicle", "associateTagToVehicle", "connected", "logTagStatus", "logTamperingDetected", "tag_seen"),
            logged.map { it.eventValue }.sorted())
        assertEquals(listOf("hybrid_seen"), sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.HYBRID_LOG_EVENT)).first().map { it.eventValue })
        // Only the successful association reaches the backend, as a single vehicle upload naming
        // the serial.
        assertTrue(uploads("vehicle").single().contains("SN-42"))
    }

    @Test
    fun `remote parameters set the smartphone crash detection parameters`() = offMainThread {
        // Nested under TRIP and SMARTPHONE_CRASH, and each key ends with its value's type.
        Backend.state[LSDK_PARAMETERS] = """{"TRIP":{"SMARTPHONE_CRASH":{"detectionDelaySecFloat":1.5,"observationWindowSecFloat":2.5,
            "accThrGFloat":4.0,"timeOverThrMinSecFloat":0.1,"timeOverThrMaxMultiplierFloat":3.0,"enrichmentDelaySecFloat":5.0,
            "limitMaxDailyInt":7,"autoResetLimitMaxDailyBool":true,"enableSmartphoneCrashDetectionBool":true}}}"""
        startAs("elena")

        // Once the remote parameters are fetched, the crash parameters carry the remote daily
        // limit of 7.
        assertTrue(sdk.getRemoteParameters() is LsdkResult.Success)
        assertEquals(7, sdk.getSmartphoneCrashDetectionParams()!!.limitMaxDailyInt)
    }
}
