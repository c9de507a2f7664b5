/*
 * Runs DGTagManager end to end under Robolectric: setup and status, discovery, pairing,
 * calibration, configuration writes and reads, firmware update, MQTT upload, trip and crash
 * events, and removal. RecordingDelegate turns each framework callback into a string in `events`,
 * and the tests check those strings by prefix, by position or as a set. DGTagManager is called
 * through static methods, so its state carries across tests; tearDown terminates it and closes the
 * database, and each test calls setUp before any other manager call. idleUntil polls the main
 * looper until a condition holds or ten seconds of wall-clock time pass.
 */
package it.oblaza.dgtagframework.dgtagmanager

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import it.oblaza.dgtagframework.InProcessBroker
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.dfuService.DGTagDFUError
import it.oblaza.dgtagframework.dfuService.DGTagDFUServiceDelegate
import it.oblaza.dgtagframework.dfuService.DGTagDFUState
import it.oblaza.dgtagframework.dfuService.DfuService
import it.oblaza.dgtagframework.model.DGTConfig
import it.oblaza.dgtagframework.model.DGTConfiguration
import it.oblaza.dgtagframework.dgtagmanager.impl.DGTagManagerInitialized
import it.oblaza.dgtagframework.model.DGTagConfigurationKeys
import it.oblaza.dgtagframework.utilities.constant.DGTagBleConstant.Chars
import it.oblaza.dgtagframework.utilities.constant.DGTagDBEventSensitivity
import no.nordicsemi.android.dfu.DfuBaseService
import android.net.Uri
import java.io.File
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials
import it.oblaza.dgtagframework.uploadevents.UTMQTTEventsUploaderDelegate
import org.json.JSONObject
import it.oblaza.dgtagframework.eventprofile.DGTagCrashProfileEvent
import it.oblaza.dgtagframework.model.DGTCrashEvent
import it.oblaza.dgtagframework.model.DGTCrashLocationInfo
import it.oblaza.dgtagframework.model.DGTDrivingBehaviorEvent
import it.oblaza.dgtagframework.model.DGTTripStatus
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.model.DGTagEventLocation
import it.oblaza.dgtagframework.model.DGTagRunningData
import it.oblaza.dgtagframework.utilities.constant.DGTagButtonPressType
import it.oblaza.dgtagframework.utilities.constant.DGTagCalibrationError
import it.oblaza.dgtagframework.utilities.constant.DGTagDiscoveryError
import it.oblaza.dgtagframework.utilities.constant.DGTagError
import it.oblaza.dgtagframework.utilities.constant.DGTagPairError
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The framework's jobs through DGTagManager, against a stand-in tag over Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DGTagManagerTest {

    /** What the framework reported, in order. */
    private class RecordingDelegate : DGTagBleManagerDelegate {
        /**
         * Each callback appends "name:details", so tests can filter by prefix and read `last()`;
         * the order of entries is the order the framework called back.
         */
        val events = mutableListOf<String>()
        /**
         * Only didPairingSuccessFor passes a tag to log, so `tags.single()` is the paired tag and
         * fails if pairing was reported zero times or twice.
         */
        val tags = mutableListOf<DGTag>()
        private fun log(event: String, tag: DGTag? = null) { events += event; tag?.let { tags += it } }
        override fun onDgTagSdkInitialized() = log("initialized")
        override fun onDgTagSdkStatusChanged(sdkStatus: DGTagSdkStatus) = log("status:$sdkStatus")
        override fun didDiscoverDGTagWith(serialNumber: String) = log("discovered:$serialNumber")
        override fun didDGTagDiscoveryStopped() = log("discoveryStopped")
        override fun didPairingSuccessFor(dgTag: DGTag) = log("paired:${dgTag.serial_number}", dgTag)
        override fun didPairingError(error: DGTagPairError) = log("pairingError:$error")
        override fun didConnect(dgTag: DGTag) = log("connected:${dgTag.serial_number}")
        override fun didDisconnect(dgTag: DGTag) = log("disconnected:${dgTag.serial_number}")
        override fun didConnectionErrorFor(dgTag: DGTag) = log("connectionError")
        override fun didManualReconnectionRequiredFor(dgTag: DGTag) = log("manualReconnection")
        override fun calibrationNeededFor(dgTag: DGTag) = log("calibrationNeeded")
        /**
         * The framework expects a location back from this callback, so it logs and then returns
         * the fixed location.
         */
        override fun didCalibrationSuccessFor(dgTag: DGTag): DGTagEventLocation { log("calibrated"); return location() }
        override fun didCalibrationErrorFor(dgTag: DGTag, error: DGTagCalibrationError) = log("calibrationError:$error")
        /**
         * Tampering is not logged here, so the tampering test checks the broker's messages instead
         * of `events`.
         */
        override fun didTamperingDetectedFor(dgTag: DGTag, type: DGTagTamperingType) = location()
        override fun didSetConfiguration(dgTag: DGTag, type: DGTagConfigurationType, alternateCorrelationId: Long?,
                                         correlationId: Long?, error: DGTagRWError?): DGTagEventLocation {
            // Only correlationId is logged: the first command in configurationCommandReachesTheTag
            // shows up as "configurationSet:DB_SENSITIVITY:7:null".
            log("configurationSet:$type:$correlationId:$error"); return location()
        }
        override fun didDBEventOccurred(dbEvent: DGTDrivingBehaviorEvent, dgTag: DGTag): DGTagEventLocation {
            // For the hard-brake notification of trip 42 this yields "db:3:hard_brake:risky:42".
            log("db:${dbEvent.index}:${dbEvent.event_type}:${dbEvent.severity_level}:${dbEvent.trip_id}"); return location()
        }
        override fun didCrashEventOccur(crashEvent: DGTCrashEvent, dgTag: DGTag): DGTagEventLocation {
            // For crash 5 with a peak of 900 this yields "crash:5:CRASH:900".
            log("crash:${crashEvent.index}:${crashEvent.crashType}:${crashEvent.maxAccelerationModule}"); return location()
        }
        /**
         * Acceleration, button and progress callbacks record nothing, so no test can wait on them.
         */
        override fun didUpdateAcceleration(data: DGTagRunningData, dgTag: DGTag) = Unit
        override fun didTripStatusChange(dgtagTripStatus: DGTTripStatus, dgTag: DGTag): DGTagEventLocation {
            log("trip:${dgtagTripStatus.status}:${dgtagTripStatus.trip_id}"); return location()
        }
        override fun didReadConfiguration(configuration: DGTagConfigurationType, dgTag: DGTag, result: Any?, error: DGTagError?) =
            log("configurationRead:$configuration:$result:$error")
        override fun didButtonPressed(dgTag: DGTag, buttonPressType: DGTagButtonPressType) = Unit
        override fun didDiscoveryError(error: DGTagDiscoveryError) = log("discoveryError:$error")
        override fun crashProfileProgressDidChange(progress: Float, crashId: Int, dgTag: DGTag) = Unit
        override fun didDownload(profileEvent: DGTagCrashProfileEvent, dgTag: DGTag): DGTCrashLocationInfo {
            // `last()` throws on an empty sample array; with 750 samples whose last yAcc is -749
            // this logs "profile:7:CRASH:750:-749".
            log("profile:${profileEvent.eventId}:${profileEvent.crashType}:${profileEvent.profileSamplesArray.size}:${profileEvent.profileSamplesArray.last().yAcc}")
            return DGTCrashLocationInfo(location(), emptyList())
        }
        /**
         * Timestamp in whole seconds and fixed coordinates 45.0, 9.0, so every reported event gets
         * a valid location.
         */
        private fun location() = DGTagEventLocation(System.currentTimeMillis() / 1000, 45.0, 9.0, 0.0, 0, 0, 1, 5f)
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty event list.
     */
    private val delegate = RecordingDelegate()
    private lateinit var tag: StandInDgTag

    @Before
    fun phoneReady() {
        // A new tag per test, so the values in `tag.written` come only from that test.
        tag = StandInDgTag.inRange(app)
    }

    @After
    fun tearDown() {
        // terminate is skipped when a test already left the manager uninitialized, as
        // setupReportsInitializedAndStatus does.
        if (DGTagManager.checkSdkStatus() != DGTagSdkStatus.notInitialized) DGTagManager.terminate()
        // Background saves must finish before the database is closed on the next line.
        Thread.sleep(300) // tag saves and updates still running in the background
        StandInDgTag.closeDatabase()
    }

    /** Runs the main looper (and lets the database threads work) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is in real time, not Robolectric's clock; idle() below does not move that
        // clock forward.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The failure message carries every event so far, which shows where the flow stopped.
            check(System.currentTimeMillis() < deadline) { "timed out; events: ${delegate.events}" }
            // idle() runs only the main-looper tasks already due; delayed tasks need idleFor.
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets the database threads post their results back to the main looper.
            Thread.sleep(5)
        }
    }

    private fun setUp() {
        DGTagManager.setup(app, delegate)
        // setup reports completion through the delegate, so the test waits for "initialized"
        // before making other calls.
        idleUntil { "initialized" in delegate.events }
    }

    private fun pair(pin: String = "1234") {
        tag.pairThroughFramework(pin)
        // Waiting for either outcome lets wrongPinGivesPinErrorAndNoTag use the same helper.
        idleUntil { delegate.events.any { it.startsWith("paired") || it.startsWith("pairingError") } }
    }

    @Test
    fun setupReportsInitializedAndStatus() {
        // Holds only because tearDown terminated the manager after the previous test.
        assertEquals(DGTagSdkStatus.notInitialized, DGTagManager.checkSdkStatus())
        setUp()
        assertEquals(DGTagSdkStatus.statusReady, DGTagManager.checkSdkStatus())

        // The status changes with no idling, so checkSdkStatus reads the adapter's current state
        // when called.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        assertEquals(DGTagSdkStatus.bleOff, DGTagManager.checkSdkStatus())
        DGTagManager.terminate()
        assertEquals(DGTagSdkStatus.notInitialized, DGTagManager.checkSdkStatus())
    }

    @Test
    fun discoveryReportsEachTagOnceAndStopsAtTimeout() {
        setUp()
        DGTagManager.startDGTagDiscovery(TimeoutLength.short)
        // Two advertisements from the same serial must produce one "discovered" event.
        tag.advertise()
        tag.advertise()
        // idleFor moves the virtual clock 21 seconds, past the short timeout as this test expects,
        // so the stop callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))

        assertEquals(listOf("discovered:DGT000123", "discoveryStopped"), delegate.events.filter { it.startsWith("discover") })
    }

    @Test
    fun discoveryStartedAgainRunsItsWholeTime() {
        setUp()
        DGTagManager.startDGTagDiscovery(TimeoutLength.short)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        DGTagManager.startDGTagDiscovery(TimeoutLength.short)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(delegate.events.toString(), "discoveryStopped" !in delegate.events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals("discoveryStopped", delegate.events.last())
    }

    @Test
    fun discoveryWithBluetoothOffReportsError() {
        setUp()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        DGTagManager.startDGTagDiscovery(TimeoutLength.short)

        // The error is reported during the call itself, so no idling is needed before checking.
        assertEquals("discoveryError:bleOff", delegate.events.last())
    }

    @Test
    fun pairingBondsConnectsChecksPinAndListsTheTag() {
        setUp()
        pair()

        // Firmware version and battery below come from the tag read during pairing.
        val paired = delegate.tags.single()
        assertTrue(delegate.events.containsAll(listOf("paired:DGT000123", "connected:DGT000123")))
        assertEquals("01.03", paired.fw_version)
        assertEquals(3600, paired.batteryMv)
        // The list holds only tags whose PIN check passed.
        assertEquals(listOf("DGT000123"), DGTagManager.getDGTagList().map { it.serial_number })
        // The PIN the user typed reached the tag, little-endian
        assertEquals(listOf<Byte>(0xD2.toByte(), 0x04), tag.written.getValue(Chars.SECURITY_PIN.uuid).toList())
    }

    @Test
    fun wrongPinGivesPinErrorAndNoTag() {
        setUp()
        // "4321" differs from the "1234" the other tests pair with, which the tag rejects.
        pair(pin = "4321")

        assertEquals("pairingError:pinError", delegate.events.last())
        assertTrue(DGTagManager.getDGTagList().isEmpty())
    }

    @Test
    fun pairedTagIsListedAgainAfterRestart() {
        setUp()
        pair()
        // The list fills before the save finishes, hence the extra sleep before terminate.
        idleUntil { DGTagManager.getDGTagList().isNotEmpty() }
        Thread.sleep(200) // the tag is saved in the background
        DGTagManager.terminate()

        val again = RecordingDelegate()
        // A new delegate, so "initialized" from the first session cannot end the wait early.
        DGTagManager.setup(app, again)
        idleUntil { "initialized" in again.events }
        val listed = DGTagManager.getDGTagList().single()
        assertEquals("DGT000123", listed.serial_number)
        assertEquals(tag.address, listed.mac_address)
        // The tag found by serial must equal the listed one.
        assertEquals(DGTagManager.getDGTagWith("DGT000123"), listed)
    }

    @Test
    fun uncalibratedTagIsCalibratedOnRequest() {
        setUp()
        pair()
        // The paired tag reports it is uncalibrated on its own; the test waits for that before
        // asking.
        idleUntil { "calibrationNeeded" in delegate.events }

        DGTagManager.calibrate(delegate.tags.single())
        // Advances the virtual clock for the delayed calibration steps; idleUntil then lets
        // background work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { "calibrated" in delegate.events }

        assertTrue(tag.calibrated)
    }

    @Test
    fun configurationCommandReachesTheTag() {
        setUp()
        pair()
        val paired = delegate.tags.single()

        // Two commands at once: the tag takes one at a time, the second some seconds after the first
        val error = DGTagManager.setConfigurations(arrayListOf(
            DGTConfig(DGTagConfigurationType.DB_SENSITIVITY, mapOf(DGTagConfigurationKeys.DBSensitivity.sensitivityLevel to DGTagDBEventSensitivity.HIGH), 7, 8),
            DGTConfig(DGTagConfigurationType.DB_SENSITIVITY, mapOf(DGTagConfigurationKeys.DBSensitivity.sensitivityLevel to DGTagDBEventSensitivity.VERY_LOW), 9, 10)), paired)
        // This waits only for the first command; the second is awaited further down.
        idleUntil { delegate.events.any { it.startsWith("configurationSet") } }

        // null from setConfigurations means both commands were accepted into the queue.
        assertEquals(null, error)
        // The first report carries correlation id 7, the first command's, so commands run in the
        // order given.
        assertEquals("configurationSet:DB_SENSITIVITY:7:null", delegate.events.last { it.startsWith("configurationSet") })
        assertEquals(listOf<Byte>(4, 4), tag.written.getValue(Chars.DB_SENSITIVITY.uuid).toList())
        // A separate 20-second loop that advances the virtual clock one second per turn, because
        // the second command goes out seconds later and idleUntil never moves that clock.
        val deadline = System.currentTimeMillis() + 20_000
        while (delegate.events.none { it == "configurationSet:DB_SENSITIVITY:9:null" }) {
            check(System.currentTimeMillis() < deadline) { "second command not sent; events: ${delegate.events}" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        // `written` keeps one value per characteristic, so the second write replaced the first's
        // 4, 4.
        assertEquals(listOf<Byte>(1, 1), tag.written.getValue(Chars.DB_SENSITIVITY.uuid).toList())

        // The phone's speed goes to the tag too, little-endian
        DGTagManager.setSpeed(50, paired)
        idleUntil { tag.written.containsKey(Chars.CURRENT_SPEED.uuid) }
        // 50 as a little-endian 16-bit value is 0x0032, giving bytes 50, 0.
        assertEquals(listOf<Byte>(50, 0), tag.written.getValue(Chars.CURRENT_SPEED.uuid).toList())
    }

    @Test
    fun commandTakenFromTheQueueIsNotTimedOutBeforeItIsSent() {
        setUp()
        pair()
        val paired = delegate.tags.single()
        // Reaches past DGTagManager into DGTagManagerInitialized for the tag's command queue; `!!`
        // fails the test if the tag or its manager is missing.
        val queue = DGTagManagerInitialized.getDGTagWith(paired.serial_number)!!.peripheralConfigurationManager!!

        // The queue is looked at again while the first command is taken but not yet sent
        queue.setPendingConfiguration(DGTConfiguration(type = DGTagConfigurationType.DB_SENSITIVITY.value,
            correlation_id = 7, alternate_correlation_id = 8, timestamp = 0, dgtagSerialNumber = paired.serial_number))
        // Runs the queue by hand while the pending command is still being taken.
        queue.manageConfigurationCommandsQueue()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // Within this 300 ms window no configuration result may be reported for the pending
        // command.
        assertTrue(delegate.events.toString(), delegate.events.none { it.startsWith("configurationSet") })
    }

    @Test
    fun firmwarePackageIsHandedToDfu() {
        setUp()
        pair()
        // A 16-byte zero file in the app's files dir is enough, since the test only checks what is
        // handed to the service.
        val zip = Uri.fromFile(File(app.filesDir, "DFU_DGT000123").apply { writeBytes(ByteArray(16)) })
        // This delegate ignores every DFU callback and returns no location.
        val dfuDelegate = object : DGTagDFUServiceDelegate {
            override fun dfuStateDidChange(state: DGTagDFUState, dgTag: DGTag): DGTagEventLocation? = null
            override fun dfuError(error: DGTagDFUError, message: String, code: Int, dgTag: DGTag): DGTagEventLocation? = null
            override fun dfuProgressDidChange(progress: Int, currentSpeedBytesPerSecond: Float, avgSpeedBytesPerSecond: Float, dgTag: DGTag) = Unit
        }

        DGTagManager.startDFUForDgTag(delegate.tags.single(), zip, "01.04", 7, 8, dfuDelegate)

        // nextStartedService returns the Intent the framework passed to startService, or null if
        // nothing was started.
        val started = shadowOf(app).nextStartedService
        assertEquals(DfuService::class.java.name, started.component?.className)
        // The DFU service must target the paired tag's MAC address.
        assertEquals(tag.address, started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(zip, started.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI))
    }

    @Test
    fun tagEventIsUploadedToTheBroker() {
        // `use` closes the broker at the end even when an assertion fails.
        InProcessBroker().use { broker ->
            setUp()
            pair()
            var connected = false
            val uploads = object : UTMQTTEventsUploaderDelegate {
                override fun didMQTTConnectionSuccess(dgTag: DGTag) { connected = true }
            }
            DGTagManager.configureMQTTUpload("app-1", "127.0.0.1", broker.port, "user-1", "mario", "TAXID", "+39000", uploads)
            // true means the session was opened for the paired tag on the given topic.
            assertTrue(DGTagManager.startMQTTSession(delegate.tags.single(), DGTagMQTTCredentials("tags/DGT000123", "tag-user", "secret")))
            // Events are published only after the delegate reports the MQTT connection.
            idleUntil { connected }

            // The tag reports that it was pulled off its mount
            tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x0B, 0, 1))
            var tampering: JSONObject? = null
            // Each turn takes at most one message; every message must be on the tag's topic, and
            // non-EVENT messages are skipped.
            idleUntil {
                broker.received.poll()?.let { (topic, message) ->
                    assertEquals("tags/DGT000123", topic)
                    if (message.getString("type") == "EVENT") tampering = message
                }
                tampering != null
            }
            assertEquals("DGT000123", tampering!!.getString("tID"))
            // "aID" carries the application id given to configureMQTTUpload.
            assertEquals("app-1", tampering!!.getString("aID"))
            assertEquals("TAMPERING", tampering!!.getJSONObject("data").getString("eC"))
        }
    }

    @Test
    fun pairingIsRefusedForAPairedTagAndEndsAtTimeout() {
        setUp()
        pair()
        // An already paired tag is refused during the call itself, so the last event is checked
        // with no idling.
        DGTagManager.pairDGTagWith(tag.serialNumber, "1234", null, TimeoutLength.short)
        assertEquals("pairingError:alreadyPaired", delegate.events.last())

        // A tag that never advertises
        DGTagManager.pairDGTagWith("DGT000999", "1234", null, TimeoutLength.short)
        // Past the short timeout, pairing with a serial nobody advertises ends with a timeout
        // error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals("pairingError:timeout", delegate.events.last())
    }

    @Test
    fun tripAndDrivingEventsOfTheTagReachTheDelegate() {
        setUp()
        pair()

        // Trip 42 starts: status, then last update, duration and trip id, little-endian
        tag.notify(Chars.TRIP_STATUS, byteArrayOf(0, 0) + le32(1_700_000_000) + le32(0) + le32(42))
        // Driving event 3 of trip 42: a risky hard brake
        tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x04, 3) + le32(1_700_000_100) + le32(42) +
            byteArrayOf(0, 120, 0, 15, 0, 2, 30))
        idleUntil { delegate.events.any { it.startsWith("db:") } }

        // containsAll ignores order, so the trip and driving callbacks may arrive in either order.
        assertTrue(delegate.events.containsAll(listOf("trip:Start:42", "db:3:hard_brake:risky:42")))
    }

    @Test
    fun crashAndItsProfileAreDownloadedFromTheTag() {
        setUp()
        pair()

        // Crash 5: time, trip 42, type crash, peak 900 (little-endian), calibration state
        tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x05, 5) + le32(1_700_000_000) + le32(42) + byteArrayOf(2) +
            byteArrayOf(0x84.toByte(), 0x03) + byteArrayOf(0, 1))
        // Its profile is in the tag's memory
        tag.notify(Chars.DEVICE_STATUS, byteArrayOf(0x06))
        idleUntil { delegate.events.any { it.startsWith("profile:") } }

        assertTrue(delegate.events.containsAll(listOf("crash:5:CRASH:900", "profile:7:CRASH:750:-749")))
        // After the profile is delivered, the framework must confirm it back to the tag.
        idleUntil { tag.crashProfileConfirmed }
    }

    @Test
    fun aProfileWhoseCalibrationPartIsLostIsDownloadedAgain() {
        setUp()
        pair()

        // Crash 7's summary and samples arrive, its calibration part does not: the tag is asked for the whole profile again
        delegate.tags.single().profileParser!!.initDownload()
        // Packet 0: the crash summary for id 7, ending with the peak 900 as two little-endian
        // bytes.
        tag.notify(Chars.CRASH_BUFFER, le16(0) + le16(7) + le32(1_700_000_000) + byteArrayOf(50, 2) + le16(900))
        // Samples sit in packets 2 through 751, so packet 1 never arrives; sample i has y value
        // -i, giving -749 last.
        for (sample in 0 until 750) tag.notify(Chars.CRASH_BUFFER, le16(sample + 2) + le16(sample) + le16(-sample) + le16(1000))
        idleUntil { delegate.events.any { it.startsWith("profile:") } }

        // Exactly one profile report, so the download started again must not report the profile
        // twice.
        assertEquals(listOf("profile:7:CRASH:750:-749"), delegate.events.filter { it.startsWith("profile:") })
    }

    @Test
    fun configurationIsReadFromTheTag() {
        setUp()
        pair()

        DGTagManager.readConfiguration(DGTagConfigurationType.DB_SENSITIVITY, delegate.tags.single())
        idleUntil { delegate.events.any { it.startsWith("configurationRead") } }

        // The tag answers MEDIUM with no error.
        assertEquals("configurationRead:DB_SENSITIVITY:MEDIUM:null", delegate.events.last())
    }

    @Test
    fun lostLinkIsReportedAndARemovedTagIsForgotten() {
        setUp()
        pair()
        val paired = delegate.tags.single()

        // The shadow delivers the disconnection during this call, so the next line needs no
        // idling.
        shadowOf(tag.gatt).notifyDisconnection(tag.address)
        assertEquals("disconnected:DGT000123", delegate.events.last())

        DGTagManager.remove(paired)
        // Removal empties the list at once; the database delete runs in the background, hence the
        // sleep before terminate.
        assertTrue(DGTagManager.getDGTagList().isEmpty())
        Thread.sleep(200) // the tag is deleted in the background
        DGTagManager.terminate()
        val again = RecordingDelegate()
        DGTagManager.setup(app, again)
        idleUntil { "initialized" in again.events }
        // After a restart the removed tag must not come back from the database.
        assertTrue(DGTagManager.getDGTagList().isEmpty())
    }

    /**
     * Truncates to 16 bits: le16(900) gives 0x84, 0x03, and negative values come out in two's
     * complement.
     */
    private fun le16(value: Int) = java.nio.ByteBuffer.allocate(2).order(java.nio.ByteOrder.LITTLE_ENDIAN).putShort(value.toShort()).array()
    /**
     * le32(42) gives 42, 0, 0, 0, the layout used for trip ids and timestamps in the
     * notifications.
     */
    private fun le32(value: Int) = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(value).array()
}
