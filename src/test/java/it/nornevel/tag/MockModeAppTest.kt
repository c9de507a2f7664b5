package it.nornevel.tag

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.dev.DevActivity
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Mock mode serves the started app from the graph's fakes: with the developer activity's switches
 * on, the splash's app info is the mock one (under maintenance, as switched) and the backend is
 * not asked.
 */
@RunWith(RobolectricTestRunner::class)
class MockModeAppTest : StartedAppTest() {

    @Test
    fun mockModeServesTheAppFromTheFakes() {
        // The developer screen's two switches, tapped as the developer taps them.
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        switches(dev.window.decorView).forEach { it.config[SemanticsActions.OnClick].action?.invoke() }
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = ViewModelProvider(activity)[SplashViewModel::class.java]
        repeat(100) {
            if (splash.uiState.value != FeedbackStateSuccess) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }
        assertEquals(true, splash.appInfo?.androidUnderMaintenance)
        assertEquals(0, Backend.calls.count { it.path == "/config/info" })
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
    private fun switches(view: View): List<SemanticsNode> {
        val root = view as? RootForTest
            ?: return (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { switches(group.getChildAt(it)) } }.orEmpty()
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { SemanticsProperties.ToggleableState in it.config }) + node.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }
}
