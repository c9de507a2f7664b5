package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.BatteryManager
import android.os.Looper
import com.raltevo.android.vhbuildertools.hybriddetect.LsdkHybridDetector
import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import androidx.compose.runtime.snapshots.Snapshot
import android.content.Intent
import eu.obvavik.lsdk.api.LsdkResult
import io.moquette.BrokerConstants
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import it.oblaza.dgtagframework.dfuService.DfuService
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant.Chars
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkFeature
import no.nordicsemi.android.dfu.DfuBaseService
import org.json.JSONObject
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
import backend.KnownTag
import backend.LSDK_UPLOADS
import backend.knownTags
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.config.ViewModelSwitchProvider
import com.raltevo.android.vhbuildertools.config.startupLsdk
import com.raltevo.android.vhbuildertools.connectionstate.ErrorState
import com.raltevo.android.vhbuildertools.connectionstate.PairFailedState
import com.raltevo.android.vhbuildertools.tagpairing.TagViewModelAction
import com.raltevo.android.vhbuildertools.tagpairing.TagViewModelInitCoroutine
import com.raltevo.android.vhbuildertools.ui.TagRecoveryLauncher
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.nornevel.tag.FakeAndroidKeyStore
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The tag jobs through the started app's own graph, against the stand-in tag and backend: the tag
 * setup (a tag found by discovery is paired with the PIN the backend gives, saved, associated to
 * the vehicle and calibrated; an old install's tag recovered), then the paired tag at work (its
 * events into the SDK, the backend's configuration commands and firmware, the MQTT upload).
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TagJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            FakeAndroidKeyStore.install()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var tag: StandInDgTag

    @Before
    fun phoneReady() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        Backend.start()
        tag = StandInDgTag.inRange(app, Manifest.permission.ACTIVITY_RECOGNITION)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
    }

    @After
    fun stop() {
        DGTagManager.terminate()
        Backend.stop()
        StandInDgTag.closeDatabase()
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
        val graph = app.component as AppServiceGraph
        // Signed in, the user's fiscal code and phone are stored
        (graph.syncRepository.get() as UserPreferences).preferences.edit().putString("fiscal_code", "RSSMRA80A01H501U")
            .putString("phone_number", "+393331234567").commit()
        // Trips come from the tag alone (TAG mode, no hybrid): Robolectric has no activity recognition
        (graph.sensingManager.get() as SensingManager).preferences.edit().putString("sample_trip_mode", "TAG")
            .putBoolean("sample_tag_hybrid", false).commit()
        // Signed in, the app starts the SDK and the tag framework (off the main thread, which
        // their callbacks need)
        await {
            (graph.accountStore.get() as ISensingV3).login(LoginRequest("mario", "secret"))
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

    /** The signed-in app's tag view model, with the tag setup screen's discovery run to its end. */
    private fun tagSetupScreen(): TagViewModel {
        val graph = startSignedIn()
        val model = ViewModelSwitchProvider(graph, null, 13).get() as TagViewModel
        model.viewModelScope.launch { TagViewModelInitCoroutine(model)(this) }
        idleUntil("discovery") { model.scanActive.value }
        tag.advertise()
        idleUntil("discovery's end") { !model.scanActive.value }
        return model
    }

    /** The user confirms the tag found: the pairing runs until it ends one way or the other. */
    private fun pair(model: TagViewModel) {
        var done = false
        TagViewModelAction(model, { done = true }, 1)()
        idleUntil("pairing", step = {
            if (shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).activeScans.isNotEmpty()) tag.answerPairing()
        }) { done || model.pairingRepository.connectionState.value is ErrorState }
    }

    @Test
    fun aDiscoveredTagIsPairedAssociatedAndCalibrated() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        val model = tagSetupScreen()
        assertEquals(listOf("DGT000123"), model.discoveredTags.toList())
        assertEquals("DGT000123", model.selectedTag.value)

        pair(model)

        assertTrue(model.paired.value)
        assertEquals(listOf("DGT000123"), DGTagManager.getDGTagList().map { it.serial_number })
        idleUntil("status report") { knownTags.getValue(tag.serialNumber).pairingStatus.isNotEmpty() }
        assertEquals("PAIRED", knownTags.getValue(tag.serialNumber).pairingStatus.single().getString("status"))
        @Suppress("UNCHECKED_CAST")
        val vehicles = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).filter { it.first == "vehicle" }
        assertTrue(vehicles.toString(), vehicles.single().second.contains("DGT000123"))
        idleUntil("calibration") { tag.calibrated }
    }

    @Test
    fun aWrongPinGivesThePairingErrorAndReportsTheFailure() {
        knownTags[tag.serialNumber] = KnownTag("4321", "it.nornevel.tag")
        val model = tagSetupScreen()

        pair(model)

        val error = model.pairingRepository.connectionState.value as ErrorState
        assertTrue(error.tagConnectionError is PairFailedState)
        assertTrue(DGTagManager.getDGTagList().isEmpty())
        idleUntil("status report") { knownTags.getValue(tag.serialNumber).pairingStatus.isNotEmpty() }
        assertEquals("FAILED", knownTags.getValue(tag.serialNumber).pairingStatus.single().getString("status"))
        assertTrue(!model.paired.value)
    }

    @Test
    fun aTagPairedByTheOldInstallIsRecoveredAndAssociated() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        val graph = startSignedIn()
        // The old install had paired the tag: the framework lists it
        pairedTag()
        val model = ViewModelSwitchProvider(graph, null, 12).get() as TagRecoveryViewModel

        TagRecoveryLauncher(model).run()
        idleUntil("recovery") { model.recoveryState.value == FeedbackStateSuccess }

        assertEquals(1, knownTags.getValue(tag.serialNumber).recoveredBy.size)
        @Suppress("UNCHECKED_CAST")
        val vehicles = (Backend.state[LSDK_UPLOADS] as List<Pair<String, String>>).filter { it.first == "vehicle" }
        assertTrue(vehicles.toString(), vehicles.single().second.contains("DGT000123"))
        assertTrue(!model.vehicleRepository.isTagRecoveryPending())
    }

    /** A tag paired through the framework, as the app's delegate sees it connected. */
    private fun pairedTag() {
        tag.pairThroughFramework("1234")
        idleUntil("the pairing", step = { tag.answerPairing() }) {
            DGTagManager.getDGTagList().isNotEmpty()
        }
    }

    private fun le32(value: Int) = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()

    @Test
    fun aTripStartedByTheTagReachesTheSdk() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        // Paired and associated to the vehicle through the app's tag setup
        pair(tagSetupScreen())
        val sdk = (app.component as AppServiceGraph).accountStore.get() as ISensingV3

        // Trip 42 starts now: status, then last update, duration and trip id, little-endian
        tag.notify(Chars.TRIP_STATUS, byteArrayOf(0, 0) + le32((System.currentTimeMillis() / 1000).toInt()) + le32(0) + le32(42))
        idleUntil("the trip's status in the SDK") {
            await { sdk.experimentalApis().events().getEventsAsFlow(types = listOf(LsdkFeature.TAG_LOG_EVENT)).first() }
                .any { it.eventValue == "didTripStatusChange" && "\"trip_id\":42" in it.eventExtra.orEmpty() }
        }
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

    @Test
    fun aTagEventIsUploadedToTheBrokerTheBackendNames() {
        val received = LinkedBlockingQueue<Pair<String, JSONObject>>()
        val port = ServerSocket(0).use { it.localPort }
        val broker = Server()
        broker.startServer(MemoryConfig(Properties().apply {
            setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1")
            setProperty(BrokerConstants.PORT_PROPERTY_NAME, port.toString())
            setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false")
        }), listOf(object : AbstractInterceptHandler() {
            override fun getID() = "test"
            override fun onSessionLoopError(error: Throwable) = Unit
            override fun onPublish(message: InterceptPublishMessage) {
                received += message.topicName to JSONObject(message.payload.toString(Charsets.UTF_8))
                super.onPublish(message)
            }
        }))
        try {
            knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag").apply {
                mqtt = JSONObject().put("endpoint", "ssl://127.0.0.1:$port").put("topic", "tags/DGT000123")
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
                received.poll()?.let { (topic, message) -> if (message.getString("type") == "EVENT") tampering = message.put("topic", topic) }
                tampering != null
            }
            assertEquals("tags/DGT000123", tampering!!.getString("topic"))
            assertEquals("TAMPERING", tampering!!.getJSONObject("data").getString("eC"))
        } finally {
            broker.stopServer()
        }
    }

    @Test
    fun theBackgroundScanFindsThePairedTagByItsAddress() {
        knownTags[tag.serialNumber] = KnownTag("1234", "it.nornevel.tag")
        val graph = startSignedIn()
        val sdk = graph.accountStore.get() as ISensingV3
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
        val detector = graph.sslSocketFactory.get() as LsdkHybridDetector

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
