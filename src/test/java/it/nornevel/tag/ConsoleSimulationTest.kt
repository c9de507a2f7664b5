package it.nornevel.tag

import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import androidx.work.WorkManager
import backend.Backend
import androidx.work.testing.WorkManagerTestInitHelper
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothManager
import android.content.Intent
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver
import eu.obvavik.lsdk.api.experimental.experimentalApis
import android.os.Looper
import android.os.ParcelUuid
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/**
 * The SDK console from the app's start: signed in (app and SDK) with every requirement met, the
 * home's console entry opens the console, whose realtime simulation starts a trip through the
 * started SDK; the console's local trip list then shows it ongoing, its row opens its events, and
 * the console's log screen opens from its home. The console's settings restart the SDK with a
 * changed setting and send it hybrid transitions; the hybrid device picked in their dialog restarts
 * it with that device. A historical simulation's trip, once the SDK
 * synced it, comes back from the backend in the console's uploaded trips.
 */
@RunWith(RobolectricTestRunner::class)
class ConsoleSimulationTest : StartedAppTest() {

    @Test
    fun aRealtimeSimulationsTripIsInTheConsolesLocalTripList() {
        val activity = startAtConsole()
        click(activity, "realtime_simulation")
        screen(activity) { "Caricamento simulazione" in it }
        click(activity, "localTrips")
        val texts = screen(activity) { "Stato: ONGOING" in it }
        assertTrue(texts.toString(), "Stato: ONGOING" in texts && texts.any { it.startsWith("Data di inizio: ") })

        // The trip's row opens its events (route events/{tripID}).
        val row = texts.first { it.startsWith("ID viaggio: ") }
        click(activity, row)
        val events = screen(activity) { "Eventi: ${row.removePrefix("ID viaggio: ")}" in it && it.size > 2 }
        assertTrue(events.toString(), "Eventi: ${row.removePrefix("ID viaggio: ")}" in events && events.size > 2)
        click(activity, "Indietro")
        activity.onBackPressedDispatcher.onBackPressed()
        // The SDK's log messages and events (newest first: the simulation's trip start).
        click(activity, "Apri i log")
        val logs = screen(activity) { "TAG_LOG_EVENT: triggerStartTrip" in it }
        assertTrue(logs.toString(), "TAG_LOG_EVENT: triggerStartTrip" in logs)
    }

    @Test
    fun theSettingsChangeTheSdkAndSendItHybridTransitions() {
        val activity = startAtConsole()
        click(activity, "settings")
        // The sync log level restarts the SDK with it; the result's message shows.
        click(activity, "ERROR")
        val settings = screen(activity) { "[ERROR]" in it && "Livello di log aggiornato" in it }
        assertTrue(settings.toString(), "[ERROR]" in settings && "Livello di log aggiornato" in settings)
        // The hybrid transition starts 30 seconds after its tap, and stops at once: each reaches the SDK's receiver.
        click(activity, "startHybridTransition")
        screen(activity) { "Modalità ibrida avviata per 30 secondi" in it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        screen(activity) { "Modalità ibrida avviata" in it }
        click(activity, "stopHybridTransition")
        val stopped = screen(activity) { "Modalità ibrida fermata" in it }
        assertTrue(stopped.toString(), "Modalità ibrida fermata" in stopped)
        activity.onBackPressedDispatcher.onBackPressed()
        click(activity, "Apri i log")
        val logs = screen(activity) { it.count { t -> t == "LSDK_STATUS: transition_raw" } == 2 }
        assertTrue(logs.toString(), logs.count { it == "LSDK_STATUS: transition_raw" } == 2)
    }

    @Test
    fun aLogRowOpensTheDialogOfItsExtra() {
        val activity = startAtConsole()
        // The pings of the start and of the home's resume send the events up and drop them here; once
        // both are done, a change of the location providers logs the location check's event anew,
        settle {
            val paths = synchronized(Backend.calls) { Backend.calls.map { it.path } }
            val pings = paths.indices.filter { paths[it] == "/lsdk/ping" }
            pings.size >= 2 && paths.lastIndexOf("/lsdk/batch") > pings[1]
        }
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<LocationProvidersReceiver>()
            .forEach { it.onReceive(app, Intent("android.location.PROVIDERS_CHANGED")) }
        // and the tag scan, refused with no tag MAC, logs its event (one without extra) as BleScanManager does
        kotlinx.coroutines.runBlocking { app.lsdk.experimentalApis().events().insertCustomTagLogEvent("ble_scan_start_skipped_empty_mac_address_list") }
        click(activity, "Apri i log")
        // The location check's event carries the enabled providers, shown pretty-printed under its
        // type until the dialog's button closes it.
        click(activity, "LOCATION_PROVIDERS: location_enabled")
        val extra = dialogTexts { "LOCATION_PROVIDERS" in it && "Chiudi" in it }
        assertTrue(extra.toString(), "LOCATION_PROVIDERS" in extra && extra.any { it.startsWith("[\n  \"") })
        clickInDialog("Chiudi")
        settle { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        // An event without extra opens no dialog: a toast tells so.
        click(activity, "TAG_LOG_EVENT: ble_scan_start_skipped_empty_mac_address_list")
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("Nessun dettaglio da mostrare"))
    }

    @Test
    fun theHybridDevicePickedInItsDialogRestartsTheSdkWithIt() {
        val activity = startAtConsole()
        // A car's Bluetooth, bonded with the phone.
        val adapter = activity.getSystemService(BluetoothManager::class.java)!!.adapter
        val car = adapter.getRemoteDevice("00:11:22:33:AA:BB")
        shadowOf(car).setName("Auto")
        shadowOf(car).setBluetoothClass(
            ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.javaPrimitiveType, BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO))
        )
        shadowOf(car).setUuids(arrayOf(ParcelUuid.fromString("0000110b-0000-1000-8000-00805f9b34fb")))
        shadowOf(adapter).setBondedDevices(setOf(car))
        click(activity, "settings")
        // The choice reports the phone's devices to the SDK, then its dialog lists the bonded one.
        click(activity, "hybridDevice")
        clickInDialog("Auto (00:11:22:33:AA:BB)")
        clickInDialog("OK")
        val settings = screen(activity) { "hybridDevice: Auto (00:11:22:33:AA:BB)" in it && "Dispositivo ibrido impostato" in it }
        assertTrue(settings.toString(), "hybridDevice: Auto (00:11:22:33:AA:BB)" in settings && "Dispositivo ibrido impostato" in settings)
        // The SDK heard the phone's devices, then the change to the picked one, and sent both on to its backend.
        settle { sentEvents().any { "\"value\":\"hybrid_device_change\"" in it } }
        val events = sentEvents()
        assertTrue(events.toString(), events.any { "\"value\":\"devices\"" in it && "Auto" in it })
        assertTrue(events.toString(), events.any { "\"value\":\"hybrid_device_change\"" in it && "00:11:22:33:AA:BB" in it })
    }

    @Test
    fun aHistoricalSimulationsTripIsServedBackInTheConsolesUploadedTrips() {
        val activity = startAtConsole()
        click(activity, "historical_simulation")
        screen(activity) { "Simulazione storica completata" in it }
        // The SDK's next scheduled ping syncs the trip the simulation left on the phone, up to its end.
        val ping = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("lsdk_ping").get().single()
        WorkManagerTestInitHelper.getTestDriver(activity)!!.setPeriodDelayMet(ping.id)
        settle { synchronized(Backend.calls) { Backend.calls.any { "END_TRIP" in it.body } } }
        click(activity, "uploadedTrips")
        val texts = screen(activity) { "Stato: processed" in it }
        assertTrue(texts.toString(), "ID viaggio: serialNumber123_1" in texts && "Stato: processed" in texts)
    }

    /**
     * Signed in (the app's session and tag a past login stored, the SDK's; tag
     * trip mode, no hybrid), every requirement met: the app started as Android starts it, up to
     * the home, whose console entry is tapped.
     */
    private fun startAtConsole(): MainActivity {
        signedInWithEveryRequirement { app ->
            ((app.component as AppServiceGraph).tagSettings.get() as TagSettings).tagConfiguration = TagConfiguration("TAG1", "1234", "app")
            app.lsdkManager.preferences.edit().putString("sample_trip_mode", "TAG").putBoolean("sample_tag_hybrid", false).commit()
        }
        val controller = launch()
        val activity = controller.get()
        // Play services' location settings check has no service here: the GPS is on.
        activity.requirementsManager.state.isGpsOn.value = true
        controller.start().postCreate(null).resume().visible()
        click(activity, "sampleApp")
        return activity
    }

    /** The events the SDK sent to its backend, one JSON object each. */
    private fun sentEvents() = synchronized(Backend.calls) { Backend.calls.filter { it.path == "/lsdk/event" }.flatMap { it.body.split("{\"id\":") } }

    /** The texts of the dialog on screen once [done] holds. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun dialogTexts(done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        settle {
            val root = ShadowDialog.getLatestDialog()?.window?.decorView?.let { root(it) }
            root?.measureAndLayoutForTest()
            texts = root?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
            done(texts)
        }
        return texts
    }
}
