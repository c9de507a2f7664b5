package it.nornevel.tag

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.config.startupLsdk
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.simulation.RealtimeSimulation
import com.raltevo.android.vhbuildertools.simulation.TripEnrichStarter
import com.raltevo.android.vhbuildertools.tripdetail.TripSummary
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The console's realtime simulation drives the SDK the app starts: once the simulated trip has
 * started, it is a row of the console's local trip list.
 */
@RunWith(RobolectricTestRunner::class)
class ConsoleSimulationTest : StartedAppTest() {

    @Test
    fun aRealtimeSimulationsTripIsInTheLocalTripList() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // A signed-in SDK in tag trip mode without hybrid (the console's trip-detection settings),
        // started as the app starts it.
        app.lsdkManager.preferences.edit().putString("sample_trip_mode", "TAG").putBoolean("sample_tag_hybrid", false).commit()
        val startup = app.scope.launch {
            assertTrue(app.lsdk.login(LoginRequest("anna", "secret")) is LsdkResult.Success)
            app.startupLsdk()
        }
        idleUntil { startup.isCompleted }
        assertTrue(app.lsdk.isStarted())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[LsdkTripViewModel::class.java]

        val started = mutableListOf<Boolean>()
        // In the view model's scope, as the console's simulate button launches it.
        val run = ViewModelScopes.scopeOf(model).launch { RealtimeSimulation.start(model) { started += it } }
        idleUntil { started.isNotEmpty() }
        run.cancel()
        assertEquals(listOf(true), started)

        // The local list as the console shows it: the SDK's trips, each enriched to a row.
        var rows = emptyList<TripSummary>()
        val list = ViewModelScopes.scopeOf(model).launch {
            TripEnrichStarter(FlowCollector { rows = it }, model.trips.filterNotNull(), model).start()
        }
        idleUntil { rows.isNotEmpty() }
        list.cancel()
        assertEquals(listOf("ONGOING"), rows.map { it.status })
    }

    @Test
    fun withoutASignedInSdkTheSimulationReportsItsFailedStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[LsdkTripViewModel::class.java]
        val started = mutableListOf<Boolean>()
        val run = ViewModelScopes.scopeOf(model).launch { RealtimeSimulation.start(model) { started += it } }
        idleUntil { run.isCompleted }
        assertEquals(emptyList<Boolean>(), started)
        assertEquals(
            "realtime_simulation failed: triggerStartTrip failed: Lsdk is not logged-in",
            (model.selectedTripState.value as LsdkResult.Error).message,
        )
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
