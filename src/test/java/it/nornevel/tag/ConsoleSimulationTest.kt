package it.nornevel.tag

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Backend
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
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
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
class ConsoleSimulationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            FakeAndroidKeyStore.install()
        }
    }

    @Before
    fun startBackend() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    @Test
    fun aRealtimeSimulationsTripIsInTheLocalTripList() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // A signed-in SDK in tag trip mode (the console's trip-detection setting), started as the
        // app starts it.
        app.sharedPreferences.edit().putString("sample_trip_mode", "TAG").commit()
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
        val rows = mutableListOf<TripSummary>()
        val list = ViewModelScopes.scopeOf(model).launch {
            TripEnrichStarter(FlowCollector { rows += it }, model.trips.filterNotNull().take(1), model).start()
        }
        idleUntil { list.isCompleted }
        assertEquals(listOf("ONGOING"), rows.map { it.status })
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (!done()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }
    }
}
