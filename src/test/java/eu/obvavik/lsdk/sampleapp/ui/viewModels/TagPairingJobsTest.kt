package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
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
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.nornevel.tag.FakeAndroidKeyStore
import it.oblaza.dgtagframework.StandInDgTag
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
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
 * The tag setup jobs through the app's own tag view model (from the started app's graph): a tag
 * found by discovery is paired with the PIN the backend gives, saved, associated to the vehicle
 * and calibrated, against the stand-in tag and backend.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TagPairingJobsTest {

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
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        tag = StandInDgTag(app, "DGT000123", "1234")
    }

    @After
    fun stop() {
        DGTagManager.terminate()
        Backend.stop()
    }

    /** Runs the main looper (the BLE callbacks and the view model's coroutines) until [done]. */
    private fun idleUntil(what: String, step: () -> Unit = {}, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            step()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The signed-in app's tag view model, with the tag setup screen's discovery run to its end. */
    private fun tagSetupScreen(): TagViewModel {
        val graph = app.component as AppServiceGraph
        // Signed in, the app starts the SDK and the tag framework (off the main thread, which
        // their callbacks need)
        val started = GlobalScope.launch {
            (graph.accountStore.get() as ISensingV3).login(LoginRequest("mario", "secret"))
            app.startupLsdk()
        }
        idleUntil("the SDK's start") { started.isCompleted }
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
            if (shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).activeScans.isNotEmpty()) {
                tag.advertise()
                tag.acceptPairingRequest()
            }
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
}
