/*
 * Tests the splash view model and its routing against the backend that is started before each test
 * and stopped after it. Each test first edits the backend's app info and then builds a fresh
 * SplashViewModel, using a Retrofit client with the api-key interceptor and an AuthRepository. It
 * polls the view model until it settles, then checks the ui state, the app info, the recorded
 * request, or where SplashRoutingCoroutine navigates. The plain Application config means
 * MainApplication's own start never runs here.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import backend.APP_INFO
import backend.Backend
import com.raltevo.android.vhbuildertools.api2.ConfigApi
import com.raltevo.android.vhbuildertools.appinfo.SuspendFetcher
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.raltevo.android.vhbuildertools.kl.SplashRoutingCoroutine
import kotlinx.coroutines.runBlocking
import com.raltevo.android.vhbuildertools.kj.ApiKeyInterceptor
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.nornevel.tag.R
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration

/**
 * The splash gate: the app info fetched from the stand-in backend through the api-key client,
 * then the routing that blocks on maintenance or an outdated version, else goes on to login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashGateTest {

    @Before
    fun startBackend() {
        // anUnreachableBackendEndsInError stops it again inside the test so that the fetch fails.
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    private fun viewModel(): SplashViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The base URL comes from the app's string resource, and the backend's recorded calls show
        // that requests land there.
        val retrofit = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .client(OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor).build())
            .build()
        // The session is read from the unencrypted "sampleapp_prefs", not the encrypted store that
        // SignedInApplication fills.
        val auth = AuthRepository(context.getSharedPreferences("sampleapp_prefs", 0), Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        return SplashViewModel(auth, SuspendFetcher(retrofit.create(ConfigApi::class.java)))
    }

    /**
     * Polls at most 100 times, so it waits about 10 seconds of real time. It returns early on
     * success or error, and otherwise falls through silently, leaving the failure to the
     * assertions.
     */
    private fun SplashViewModel.settle() {
        repeat(100) {
            if (uiState.value == FeedbackStateSuccess || uiState.value is ErrorResult) return
            // Advancing the main looper runs the view model's posted work, while the real sleep
            // gives the network call on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun readsTheBackendsAppInfoWithTheApiKey() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>)["androidUnderMaintenance"] = true
        val model = viewModel()
        model.settle()
        assertEquals(FeedbackStateSuccess, model.uiState.value)
        assertEquals(true, model.appInfo?.androidUnderMaintenance)
        // single fails if the splash fetched /config/info zero times or more than once.
        assertEquals("YOUR_API_KEY", Backend.calls.single { it.path == "/config/info" }.header("x-api-key"))
    }

    @Test
    fun anUnreachableBackendEndsInError() {
        Backend.stop()
        val model = viewModel()
        model.settle()
        assertTrue(model.uiState.value.toString(), model.uiState.value is ErrorResult)
        // A failed fetch leaves appInfo at null.
        assertEquals(null, model.appInfo)
    }

    private class Gate(val maintenance: Boolean, val outdated: Boolean, val route: String?)

    /** Runs the splash with the backend's app info set to [info] and returns what the gate decided. */
    private fun gate(vararg info: Pair<String, Any>): Gate {
        /**
         * putAll merges the given keys into the current app info, and keys that are not given keep
         * their earlier values.
         */
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>).putAll(info)
        val model = viewModel()
        model.settle()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val nav = NavHostController(context)
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        /**
         * The graph holds only the three routes the coroutine can reach, starting at splash.
         */
        nav.graph = nav.createGraph(startDestination = "splash") {
            composable("splash") {}
            composable("login") {}
            composable("home") {}
        }
        val maintenance = mutableStateOf(false)
        val outdated = mutableStateOf(false)
        runBlocking {
            // runBlocking returns only after the work launched in its scope ends, so the flags and
            // the route are final when they are read.
            SplashRoutingCoroutine(model, nav, "home", model.splashState.let { mutableStateOf(it.value) }, maintenance, outdated)(this)
        }
        /**
         * The route is null if the controller has no current destination.
         */
        return Gate(maintenance.value, outdated.value, nav.currentDestination?.route)
    }

    @Test
    fun gateBlocksOnMaintenanceOrAnOlderVersionElseGoesToLogin() {
        gate("androidUnderMaintenance" to true).run {
            assertEquals(listOf(true, false, "splash"), listOf(maintenance, outdated, route))
        }
        // Minimum version codes of 2015400 and 2015399 are one apart and bracket the app's own
        // version code: the first marks the app outdated and the second does not.
        gate("androidUnderMaintenance" to false, "androidMinVersionCode" to 2015400).run {
            assertEquals(listOf(false, true, "splash"), listOf(maintenance, outdated, route))
        }
        // Maintenance is still false from the previous call's putAll, because the map is not reset
        // within a test.
        gate("androidMinVersionCode" to 2015399).run {
            assertEquals(listOf(false, false, "login"), listOf(maintenance, outdated, route))
        }
    }
}
