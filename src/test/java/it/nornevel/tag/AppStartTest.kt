package it.nornevel.tag

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import backend.APP_INFO
import backend.Backend
import eu.obvavik.lsdk.sampleapp.MainApplication
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.soltefen.mobile.Glassbox
import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app starts as Android starts it: Robolectric builds the manifest's Application (with its
 * injected graph), then the launcher activity, whose splash asks the stand-in backend for the app
 * info and lets the gate decide.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() {
            // Before Robolectric creates the manifest's application, whose graph opens the
            // encrypted preferences.
            FakeAndroidKeyStore.install()
        }
    }

    @Before
    fun startBackend() {
        // Robolectric runs no start-up provider: WorkManager's test driver stands in for it.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        Backend.start()
        Glassbox.screens.clear()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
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
        for (step in 0 until 100) {
            if (Backend.calls.any { it.path == "/config/info" }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertEquals(1, Backend.calls.count { it.path == "/config/info" })
        // The first screen as the user sees it: the gate's maintenance notice over the splash.
        var texts = emptyList<String>()
        for (step in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Robolectric draws no frames: lay out what recomposition changed, as compose-test does.
            root(activity.window.decorView)?.measureAndLayoutForTest()
            texts = root(activity.window.decorView)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
            if ("App in manutenzione" in texts) break
            Thread.sleep(50)
        }
        assertTrue(texts.toString(), "App in manutenzione" in texts)
    }

    @Test
    fun signedOutTheSplashLeadsToTheLogin() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The gate lets a current app through; with no session stored the root graph goes on to
        // the login, and the splash leaves the back stack.
        for (step in 0 until 100) {
            if ("login" in Glassbox.screens) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(listOf("splash", "login"), Glassbox.screens)
    }

    @Test
    fun signedInTheRoutePickerLeadsToTheOnboardingWhileChecksFail() {
        // A session a past login stored; none of the five checks the sensing needs passes here.
        ApplicationProvider.getApplicationContext<MainApplication>().sharedPreferences.edit()
            .putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        for (step in 0 until 100) {
            if (Glassbox.screens.size >= 2) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(listOf("splash", PrimaryRoutes.Entry.route), Glassbox.screens.take(2))
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
