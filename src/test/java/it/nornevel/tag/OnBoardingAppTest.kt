package it.nornevel.tag

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.ONBOARDING_STATUS
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes
import com.raltevo.android.vhbuildertools.screens.TagRoutes
import com.soltefen.mobile.Glassbox
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.events.TrackedEvent
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import eu.obvavik.lsdk.sampleapp.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.PowerManager

/**
 * The onboarding from the started app: signed in with checks failing, the root graph's onboarding
 * entry draws the wizard, whose rows, warning pages and "Continua" are tapped on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingAppTest : StartedAppTest() {

    companion object {
        private val ALL_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
            // Install-time on a device.
            Manifest.permission.FOREGROUND_SERVICE
        )
    }

    /** Lets the main looper's clock and the compose frames run until [done]. */
    private fun idleUntil(done: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun signedInWithChecksFailingTheOnboardingsStepsPostTheirStatusesAndContinuaCompletesIt() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Signed in by a past login (the SDK's session and the app's tokens); no permission granted yet.
        runBlocking { assertTrue(app.lsdk.login(LoginRequest("anna", "secret")) is LsdkResult.Success) }
        app.sharedPreferences.edit()
            .putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        Glassbox.screens.clear()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Splash, then the route picker's onboarding entry: its start screen lists what is missing.
        idleUntil { compose.onAllNodesWithText("Autorizzazioni").fetchSemanticsNodes().isNotEmpty() }
        // Its page view reached the analytics host: the onboarding's authorisations, a new activation.
        val page = pageViews().single { it["page_name"] == "onboarding:autorizzazioni" }
        assertEquals(listOf("onboarding", "nuova"), listOf(page["funnel_name"], page["activation_type"]))

        // The physical-activity row first shows its warning page; "Continua" there records it and goes back.
        compose.onNodeWithText("Attività fisica").performClick()
        idleUntil { compose.onAllNodesWithText(app.getString(R.string.onboarding_motion_description)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Continua").onFirst().performClick()
        idleUntil { compose.onAllNodesWithText("Autorizzazioni").fetchSemanticsNodes().isNotEmpty() }

        // Every permission granted in the system's dialogs, back in the app: each row posts its status.
        shadowOf(app).grantPermissions(*ALL_PERMISSIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        idleUntil { "MOTION_ACTIVITY" in statuses() }

        // "Continua" with nothing missing completes the onboarding and leads on from it.
        compose.onAllNodesWithText("Continua").onFirst().performClick()
        idleUntil { "COMPLETE" in statuses() }
        // Completed once the sensing restarts in the stored detection mode: the root replaces the wizard with the tag recovery.
        idleUntil { compose.onAllNodesWithText("Autorizzazioni").fetchSemanticsNodes().isEmpty() }
        assertEquals(0, compose.onAllNodesWithText("Autorizzazioni").fetchSemanticsNodes().size)
        assertTrue(app.sharedPreferences.getBoolean("sample_all_permissions_set", false))
        assertTrue(statuses().toString(), statuses().containsAll(listOf("MOTION_ACTIVITY", "GEOLOCATION", "COMPLETE")))
        // The root's routes and the wizard's own pages, as the replay plug-in reported them.
        assertEquals(
            listOf("splash", PrimaryRoutes.Entry.route, "onboarding/start", "onboarding/step2", "onboarding/start", "tagRecovery", TagRoutes.Setup.route),
            Glassbox.screens.filterIndexed { i, it -> i == 0 || it != Glassbox.screens[i - 1] }
        )
    }

    @Test
    fun aUserOfThePreviousAppSeesTheOnboardingAsAnUpdate() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        runBlocking { assertTrue(app.lsdk.login(LoginRequest("anna", "secret")) is LsdkResult.Success) }
        app.sharedPreferences.edit()
            .putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        // The previous app's id, which its own storage kept.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.CURRENT_LOGGED_APP_ID", "previous-app-id").commit()
        ActivityScenario.launch(MainActivity::class.java)
        // Its authorisations page's view, once tracked, tells the update from a new activation.
        idleUntil { pageViews().any { it["page_name"] == "onboarding:autorizzazioni" } }
        val page = pageViews().single { it["page_name"] == "onboarding:autorizzazioni" }
        assertEquals(listOf("onboarding", "aggiornamento"), listOf(page["funnel_name"], page["activation_type"]))
    }

    private fun pageViews() = TealiumInstance.instances.getValue("tealium_instance").tracked.map { (it as TrackedEvent).attributes }

    private fun statuses() = (Backend.state[ONBOARDING_STATUS] as List<*>).toList()
}
