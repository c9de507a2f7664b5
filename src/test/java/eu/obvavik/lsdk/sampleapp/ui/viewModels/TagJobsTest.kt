package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.Manifest
import android.os.BatteryManager
import android.os.Looper
import com.raltevo.android.vhbuildertools.hybriddetect.LsdkHybridDetector
import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType
import androidx.compose.runtime.snapshots.Snapshot
import android.content.Intent
import it.oblaza.dgtagframework.dfuService.DfuService
import it.oblaza.dgtagframework.dfuService.DGTagDFUError
import it.oblaza.dgtagframework.dfuService.DGTagDFUState
import it.oblaza.dgtagframework.model.DGTag
import com.raltevo.android.vhbuildertools.sensing.DfuDelegate
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant.Chars
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkFeature
import no.nordicsemi.android.dfu.DfuBaseService
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import backend.Backend
import backend.KnownTag
import backend.LSDK_OUTAGE
import backend.knownTags
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.config.startupLsdk
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import it.nornevel.tag.StartedAppTest
import it.oblaza.dgtagframework.InProcessBroker
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.VehicleSetup
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The paired tag at work through the started app's own graph, against the stand-in tag and backend:
 * its events into the SDK, the backend's configuration commands and firmware, the MQTT upload, the
 * background scan and the hybrid detector. The tag setup itself runs from the app's start
 * (it.nornevel.tag.TagSetupAppTest).
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TagJobsTest : StartedAppTest() {

    private lateinit var tag: StandInDgTag

    @Before
    fun phoneReady() {
        tag = StandInDgTag.inRange(app, Manifest.permission.ACTIVITY_RECOGNITION)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
    }

    /** Runs the main looper (the BLE callbacks and the view model's coroutines) until [done]. */
    private fun idleUntil(what: String, step: () -> Unit = {}, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            step()
            // As the UI's frame clock would: observers of the view model's states see the changes
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The app signed in: it starts the SDK and the tag framework. */
    private fun startSignedIn(): AppServiceGraph {
        val graph = storeUserWithTagTrips()
        // Signed in, the app starts the SDK and the tag framework (off the main thread, which
        // their callbacks need)
        await {
            (graph.sensingV3.get() as ISensingV3).login(LoginRequest("mario", "secret"))
            app.startupLsdk()
        }
        return graph
    }

    /** Runs [block] off the main thread, idling the main looper until it ends. */
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async { block() }
        idleUntil("a call") { result.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return result.getCompleted()
    }

    /** A tag paired through the framework, as the app's delegate sees it connected. */
    private fun pairedTag() {
        tag.pairThroughFramework("1234")
        idleUntil("the pairing", step = { tag.answerPairing() }) {
            DGTagManager.getDGTagList().isNotEmpty()
        }
    }

    private fun le32(value: Int) = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()

    /**
     * The tag's trip in the SDK: its pairing and its connection both start one (the first start
     * wins; the SDK refuses the others), its status and driving event are logged in it, its crash is notified in it, the lost
     * link ends it.
     */
    @Test
    fun aTripOfTheConnectedTagReachesTheSdkFromStartToEnd() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        startSignedIn()
        val sdk = (app.component as AppServiceGraph).sensingV3.get() as ISensingV3
        fun events(type: LsdkFeature) = await { sdk.experimentalApis().events().getEventsAsFlow(types = listOf(type)).first() }
        // Only a tag associated to a vehicle starts trips: the tag setup associates it (TagSetupAppTest)
        await { sdk.associateTagToVehicle(TagVehicle(TagInfo("mario", "mario", tag.serialNumber, "v0", null, "mario"), VehicleSetup("s", "2024-05", "petrol"))) }
        // Uploads are held back, as between two syncs: an upload drops the events it sent
        Backend.state[LSDK_OUTAGE] = true
        pairedTag()
        // The trip's start notification is stored once the SDK holds it as its ongoing trip
        idleUntil("the tag's trip") { events(LsdkFeature.TRIP_NOTIFICATION).any { it.eventValue == "START_TRIP" } }
        // One trip: the first start wins, the SDK refuses the others while it is ongoing
        val started = events(LsdkFeature.TRIP_NOTIFICATION).filter { it.eventValue == "START_TRIP" }
        assertEquals(1, started.size)
        val live = await { sdk.experimentalApis().trips().getByUuid(started.single().tripUuid) }
        assertEquals(TripStatus.ONGOING, live.status)
        assertEquals(LsdkRecordingDevice.TAG, live.recordingDevice)

        val now = (System.currentTimeMillis() / 1000).toInt()
        // Trip 42 starts now: status, then last update, duration and trip id, little-endian
        tag.notify(Chars.TRIP_STATUS, byteArrayOf(0, 0) + le32(now) + le32(0) + le32(42))
        idleUntil("the trip's status in the SDK") {
            events(LsdkFeature.TAG_LOG_EVENT).any { it.eventValue == "didTripStatusChange" && "\"trip_id\":42" in it.eventExtra.orEmpty() }
        }
        // Its driving event 3: a risky hard brake, stored in the live trip
        tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x04, 3) + le32(now) + le32(42) + byteArrayOf(0, 120, 0, 15, 0, 2, 30))
        idleUntil("the driving event in the trip") { events(LsdkFeature.BEHAVIOUR).any { it.tripUuid == live.uuid } }
        // Its crash 5, just now (type crash, peak 900): notified at once, in the live trip
        tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x05, 5) + le32((System.currentTimeMillis() / 1000).toInt()) + le32(42) +
            byteArrayOf(2, 0x84.toByte(), 0x03, 0, 1))
        idleUntil("the crash's notification") { synchronized(Backend.calls) { Backend.calls.any { "CRASH_NOTIFICATION" in it.body && live.uuid in it.body } } }

        // The link is lost: the trip ends
        shadowOf(tag.gatt).notifyDisconnection(tag.address)
        idleUntil("the trip's end") { await { sdk.experimentalApis().trips().getByUuid(live.uuid) }.status == TripStatus.ENDED }
        assertTrue(events(LsdkFeature.TAG_LOG_EVENT).any { it.eventValue == "didDisconnect" })
    }

    @Test
    fun aConfigurationCommandFromTheBackendReachesTheConnectedTag() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag").apply {
            commands += JSONObject("""{"priority":1,"commandType":"dbSensitivity","correlationID":"7",
                "alternateCorrelationID":"8","commandParams":[{"key":"sensitivity_level","value":"high"}]}""")
        }
        startSignedIn()
        pairedTag()

        idleUntil("the command") { tag.written[Chars.DB_SENSITIVITY.uuid]?.toList() == listOf<Byte>(4, 4) }
    }

    @Test
    fun aFirmwareFromTheBackendIsHandedToDfu() {
        val firmware = byteArrayOf(1, 2, 3, 4)
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag").apply {
            this.firmware = JSONObject().put("bin", Base64.getEncoder().encodeToString(firmware)).put("version", "01.04")
                .put("correlationID", "7").put("alternateCorrelationID", "8")
        }
        startSignedIn()
        pairedTag()

        var started: Intent? = null
        idleUntil("the firmware update") { started = shadowOf(app).nextStartedService; started?.component?.className == DfuService::class.java.name }
        assertEquals(tag.address, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
    }

    /** An error the tag SDK sends after the update completed is only reported: the completed update stands. */
    @Test
    fun anErrorAfterTheCompletedFirmwareUpdateIsOnlyReported() = runBlocking {
        val reported = mutableListOf<String>()
        val dgTag = DGTag("DGT000123", "00:11:22:33:44:55", "1234", "it.nornevel.tag")
        suspendCancellableCoroutine<Unit> { continuation ->
            val dfu = DfuDelegate({ event: String, _: Exception -> reported.add(event) }, continuation) { _: String, _: String -> }
            dfu.dfuStateDidChange(DGTagDFUState.completed, dgTag)
            dfu.dfuError(DGTagDFUError.deviceDisconnected, "link lost", 1, dgTag)
        }
        assertEquals(listOf("dfuError"), reported)
    }

    /** A tag the backend has no newer firmware for: the failed lookup is logged as the tag's error event. */
    @Test
    fun aFailedFirmwareLookupIsLoggedAsATagError() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        startSignedIn()
        val sdk = (app.component as AppServiceGraph).sensingV3.get() as ISensingV3
        // Uploads are held back: a sync would send and drop the logged events
        Backend.state[LSDK_OUTAGE] = true
        pairedTag()

        idleUntil("the firmware lookup's error") {
            await { sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.TAG_LOG_EVENT)).first() }
                .any { it.eventValue == "retrieveAndUpdateTag_error" }
        }
    }

    @Test
    fun aTagEventIsUploadedToTheBrokerTheBackendNames() {
        InProcessBroker().use { broker ->
            knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag").apply {
                mqtt = JSONObject().put("endpoint", "ssl://127.0.0.1:${broker.port}").put("topic", "tags/DGT000123")
                    .put("user", "tag-user").put("auth", "secret")
            }
            startSignedIn()
            pairedTag()
            idleUntil("the MQTT session") {
                DGTagManager.getMQTTUploaderConnectionStatusForDGTag(DGTagManager.getDGTagList().single()) == UTMQTTConnectionStatus.CONNECTED
            }

            // The tag reports that it was pulled off its mount
            tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x0B, 0, 1))
            var tampering: JSONObject? = null
            idleUntil("the tampering event") {
                broker.received.poll()?.let { (topic, message) -> if (message.getString("type") == "EVENT") tampering = message.put("topic", topic) }
                tampering != null
            }
            assertEquals("tags/DGT000123", tampering!!.getString("topic"))
            assertEquals("TAMPERING", tampering!!.getJSONObject("data").getString("eC"))
        }
    }

    @Test
    fun theBackgroundScanFindsThePairedTagByItsAddress() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        val graph = startSignedIn()
        val sdk = graph.sensingV3.get() as ISensingV3
        pairedTag()
        // With a paired tag the app scans in the background for its address
        await { (graph.sensingManager.get() as SensingManager).restartBleScan() }

        tag.advertise()
        idleUntil("the scan's report") {
            await { sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.TAG_LOG_EVENT)).first() }
                .any { it.eventValue == "scan_mac_address_found" && tag.address in it.eventExtra.orEmpty() }
        }
    }

    @Test
    fun theHybridDetectorFindsTheConnectedTagAndNoneWithoutIt() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        val graph = startSignedIn()
        val detector = graph.lsdkHybridDetector.get() as LsdkHybridDetector

        // No tag connected: the search gives up after its retries
        await { detector.detect(HybridDetectionType.DEFAULT) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180)) // its 180 tries, a second apart
        idleUntil("the search's end") { detector.resultState.value == HybridDetectionResult.NOT_FOUND }

        pairedTag()
        await { detector.detect(HybridDetectionType.DEFAULT) }
        idleUntil("the tag found") { detector.resultState.value is HybridDetectionResult.FOUND }
        assertEquals("DGT000123", (detector.resultState.value as HybridDetectionResult.FOUND).deviceId)
    }
}
