package com.raltevo.android.vhbuildertools.screens3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import backend.APP_INFO
import backend.Backend
import com.soltefen.mobile.Glassbox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import it.nornevel.tag.FakeAndroidKeyStore
import it.nornevel.tag.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The content MainActivity sets, under the session-replay plug-in MainApplication starts: the root
 * navigation reports the splash as the first screen, and the plug-in's tree of the shown screen
 * carries what the splash's app-info gate decided; signed out, the login's phone field is masked in it.
 */
@RunWith(RobolectricTestRunner::class)
class AppRootReplayTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        Backend.start()
    }

    @After
    fun stop() {
        Backend.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun texts(node: Map<String, Any>): List<Any?> =
        listOfNotNull(node["text"]) + (node["z"] as? List<Map<String, Any>>).orEmpty().flatMap { texts(it) }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun splashIsReportedAndItsTreeShowsTheMaintenanceNotice() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>)["androidUnderMaintenance"] = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        var tree: Map<String, Any>? = null
        for (step in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // What compose-test's waitForIdle does: lays out what recomposition changed (Robolectric draws no frames).
            root(activity.window.decorView)?.measureAndLayoutForTest()
            tree = Glassbox.captureTree(activity.window.decorView)
            if (tree?.let { "App in manutenzione" in texts(it) } == true) break
            Thread.sleep(50)
        }

        assertEquals(listOf("splash"), Glassbox.screens)
        assertTrue(tree.toString(), "App in manutenzione" in texts(tree!!))
        // The gate's app-info request, as the SDK's network monitoring reports it.
        val info = Glassbox.transactions.single { it.getUrl().path == "/config/info" }
        assertEquals("GET 200 /config/info", "${info.getRequestMethod()} ${info.getStatusCode()} ${info.getUrl().path}")
        assertEquals(listOf("YOUR_API_KEY"), info.getRequestHeaders()["x-api-key"])
        assertTrue(info.getEndTime() >= info.getStartTime())
    }

    @Suppress("UNCHECKED_CAST")
    private fun nodes(node: Map<String, Any>): List<Map<String, Any>> =
        listOf(node) + (node["z"] as? List<Map<String, Any>>).orEmpty().flatMap { nodes(it) }

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        listOf(node).filter { SemanticsActions.SetText in it.config } + node.children.flatMap { fields(it) }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun signedOutTheLoginsPhoneFieldIsMaskedInTheReplayTree() {
        Glassbox.screens.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var inputs = emptyList<SemanticsNode>()
        for (step in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root(activity.window.decorView)?.measureAndLayoutForTest()
            inputs = root(activity.window.decorView)?.let { fields(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
            if (inputs.size == 2) break
            Thread.sleep(50)
        }
        assertEquals(listOf("splash", "login"), Glassbox.screens)
        // The insert-data step: the fiscal code, then the phone number, typed as the user types them.
        inputs[0].config[SemanticsActions.SetText].action!!(AnnotatedString("RSSMRA80A01H501U"))
        inputs[1].config[SemanticsActions.SetText].action!!(AnnotatedString("+393331234567"))
        shadowOf(Looper.getMainLooper()).idle()
        root(activity.window.decorView)?.measureAndLayoutForTest()

        val tree = nodes(Glassbox.captureTree(activity.window.decorView)!!)
        val masked = tree.filter { it["tag"] == "MASK" }.flatMap { nodes(it) }
        assertEquals(listOf("+393331234567"), masked.filter { it["isET"] == true }.map { it["text"] })
        // The fiscal code's field stays readable.
        assertTrue(tree.any { it["isET"] == true && it["text"] == "RSSMRA80A01H501U" && it !in masked })
    }
}
