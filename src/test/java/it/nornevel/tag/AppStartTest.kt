package it.nornevel.tag

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import backend.APP_INFO
import backend.Backend
import eu.obvavik.lsdk.sampleapp.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.soltefen.mobile.Glassbox
import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app starts as Android starts it: Robolectric builds the manifest's Application (with its
 * injected graph), then the launcher activity, whose splash asks the stand-in backend for the app
 * info and lets the gate decide.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : StartedAppTest() {

    @Before
    fun clearScreens() {
        Glassbox.screens.clear()
        Glassbox.customEvents.clear()
    }

    @Test
    fun theAppStartsAndTheSplashGateReadsTheBackendsAppInfo() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>)["androidUnderMaintenance"] = true
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        assertTrue(app.injected)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // The splash route's view model (in its nav entry) asks the backend for the app info.
        settle { Backend.calls.any { it.path == "/config/info" } }
        assertEquals(1, Backend.calls.count { it.path == "/config/info" })
        // The first screen as the user sees it: the gate's maintenance notice over the splash.
        val texts = screen(activity) { "App in manutenzione" in it }
        println("First screen: $texts")
        assertTrue(texts.toString(), "App in manutenzione" in texts)
        // ... and reported to analytics as the error it shows
        settle { Glassbox.customEvents.isNotEmpty() }
        assertEquals("app in manutenzione", Glassbox.customEvents.single().second["error_messages"])
    }

    @Test
    fun aFailedAppInfoFetchOffersToTryAgain() {
        Backend.stop()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { ShadowDialog.getLatestDialog() != null }
        // Back online: trying again fetches the app info anew and the gate goes on to the login
        Backend.start()
        clickInDialog("Riprova")
        settle { "login" in Glassbox.screens }
        assertEquals(listOf("splash", "login"), Glassbox.screens)
    }

    @Test
    fun signedOutTheSplashLeadsToTheLogin() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The gate lets a current app through; with no session stored the root graph goes on to
        // the login, and the splash leaves the back stack.
        settle { "login" in Glassbox.screens }
        assertEquals(listOf("splash", "login"), Glassbox.screens)
    }

    @Test
    fun signedInTheRoutePickerLeadsToTheOnboardingWhileChecksFail() {
        // A session a past login stored; none of the five checks the sensing needs passes here.
        ApplicationProvider.getApplicationContext<MainApplication>().sharedPreferences.edit()
            .putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { Glassbox.screens.size >= 3 }
        // The root's routes, then the onboarding host's first page: each host reports its own.
        assertEquals(listOf("splash", PrimaryRoutes.Entry.route, "onboarding/start"), Glassbox.screens)
    }
}
