package it.nornevel.tag

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.APP_INFO
import backend.Backend
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel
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
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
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
        // The splash route's view model: the activity's store holds the one its screen uses.
        val splash = ViewModelProvider(activity)[SplashViewModel::class.java]
        repeat(100) {
            if (splash.uiState.value == FeedbackStateSuccess || splash.uiState.value is ErrorResult) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertEquals(FeedbackStateSuccess, splash.uiState.value)
        assertEquals(true, splash.appInfo?.androidUnderMaintenance)
        assertEquals(1, Backend.calls.count { it.path == "/config/info" })
        // The first screen as the user sees it: the gate's maintenance notice over the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val texts = screenTexts(activity.window.decorView)
        println("First screen: $texts")
        assertTrue(texts.toString(), "App in manutenzione" in texts)
    }

    private fun screenTexts(view: View): List<String> =
        if (view is RootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { screenTexts(group.getChildAt(it)) } }.orEmpty()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
