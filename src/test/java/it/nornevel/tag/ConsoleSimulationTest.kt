package it.nornevel.tag

import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The SDK console from the app's start: signed in (app and SDK) with every requirement met, the
 * home's console entry opens the console, whose realtime simulation starts a trip through the
 * started SDK; the console's local trip list then shows it ongoing, its row opens its events, and
 * the console's log and settings screens open from its home.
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
        assertTrue(texts.toString(), "Stato: ONGOING" in texts)

        // The trip's row opens its events (route events/{tripID}).
        val row = texts.first { it.startsWith("ID viaggio: ") }
        click(activity, row)
        val events = screen(activity) { "Eventi: ${row.removePrefix("ID viaggio: ")}" in it && it.size > 2 }
        assertTrue(events.toString(), "Eventi: ${row.removePrefix("ID viaggio: ")}" in events && events.size > 2)
        click(activity, "Indietro")
        activity.onBackPressedDispatcher.onBackPressed()
        // The SDK's log messages and events; the SDK settings keep the sync log level tapped.
        click(activity, "Apri i log")
        val logs = screen(activity) { "LSDK_STATUS: lsdk_start_force_sync_success" in it }
        assertTrue(logs.toString(), "LSDK_STATUS: lsdk_start_force_sync_success" in logs)
        click(activity, "Indietro")
        click(activity, "settings")
        click(activity, "ERROR")
        val settings = screen(activity) { "[ERROR]" in it }
        assertTrue(settings.toString(), "[ERROR]" in settings)
    }

    /**
     * Signed in (the app's session and tag a past login stored, the SDK's; tag
     * trip mode, no hybrid), every requirement met: the app started as Android starts it, up to
     * the home, whose console entry is tapped.
     */
    private fun startAtConsole(): MainActivity {
        signedInWithEveryRequirement { app ->
            ((app.component as AppServiceGraph).tokenStore.get() as TagSettings).tagConfiguration = TagConfiguration("TAG1", "1234", "app")
            app.lsdkManager.preferences.edit().putString("sample_trip_mode", "TAG").putBoolean("sample_tag_hybrid", false).commit()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        // Play services' location settings check has no service here: the GPS is on.
        activity.requirementsManager.state.isGpsOn.value = true
        controller.start().postCreate(null).resume().visible()
        click(activity, "sampleApp")
        return activity
    }
}
