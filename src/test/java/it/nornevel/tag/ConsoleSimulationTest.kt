package it.nornevel.tag

import android.Manifest
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.config.startupLsdk
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The SDK console from the app's start: signed in (app and SDK) with every requirement met, the
 * home's console entry opens the console, whose realtime simulation starts a trip through the
 * started SDK; the console's local trip list then shows it ongoing.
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
    }

    /**
     * Signed in (the app's session and tag a past login stored, the SDK's; tag
     * trip mode, no hybrid), every requirement met: the app started as Android starts it, up to
     * the home, whose console entry is tapped.
     */
    private fun startAtConsole(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter).setEnabled(true)
        app.sharedPreferences.edit().putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""").commit()
        ((app.component as AppServiceGraph).tokenStore.get() as TagSettings).tagConfiguration = TagConfiguration("TAG1", "1234", "app")
        app.lsdkManager.preferences.edit().putString("sample_trip_mode", "TAG").putBoolean("sample_tag_hybrid", false).commit()
        val startup = app.scope.launch {
            assertTrue(app.lsdk.login(LoginRequest("anna", "secret")) is LsdkResult.Success)
            app.startupLsdk()
        }
        settle { startup.isCompleted }
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        // Play services' location settings check has no service here: the GPS is on.
        activity.requirementsManager.state.isGpsOn.value = true
        controller.start().postCreate(null).resume().visible()
        click(activity, "sampleApp")
        return activity
    }

    /** Lets the main looper and the IO calls run until [done]. */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts on screen once [done] holds (Robolectric draws no frames: lay out what changed). */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun screen(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        settle {
            root(activity.window.decorView)?.measureAndLayoutForTest()
            texts = nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            done(texts)
        }
        return texts
    }

    /** Taps the control labelled [text] once the screen shows it. */
    private fun click(activity: MainActivity, text: String) {
        screen(activity) { text in it }
        val node = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
