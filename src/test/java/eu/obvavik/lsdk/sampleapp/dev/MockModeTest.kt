package eu.obvavik.lsdk.sampleapp.dev

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.appinfo.AppInfoRepository
import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.raltevo.android.vhbuildertools.kl.SplashRoutingCoroutine
import com.raltevo.android.vhbuildertools.mock.MockPreferences
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Mock mode: the developer screen's switches are what the mock app info (the graph's fake for
 * config/info) tells the splash gate, with no backend at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockModeTest {

    @Test
    fun theDeveloperSwitchesDecideTheMockSplashGate() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = context.getSharedPreferences("sampleapp_prefs", 0)
        val mock = MockPreferences(prefs)
        DevActivityViewModel(mock).run {
            setMockActive(true)
            setForceUpdate(2015400)
        }
        assertTrue(mock.isMockActive())

        val splash = SplashViewModel(AuthRepository(prefs, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()), AppInfoRepository(mock))
        repeat(100) {
            if (splash.uiState.value != FeedbackStateSuccess) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }
        assertEquals(FeedbackStateSuccess, splash.uiState.value)
        val nav = NavHostController(context)
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "splash") {
            composable("splash") {}
            composable("login") {}
        }
        val maintenance = mutableStateOf(false)
        val outdated = mutableStateOf(false)
        runBlocking {
            SplashRoutingCoroutine(splash, nav, "home", mutableStateOf(splash.splashState.value), maintenance, outdated)(this)
        }
        assertEquals(listOf(false, true, "splash"), listOf(maintenance.value, outdated.value, nav.currentDestination?.route))
    }
}
