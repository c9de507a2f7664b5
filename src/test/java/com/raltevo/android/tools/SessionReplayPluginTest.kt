/*
 * Starts the session-replay SDK host with the app's plug-in and shows Compose content in a
 * ComponentActivity. It then inspects the tree the host captures from the decor view. Each node of
 * that tree is a map: z lists its children, isText and text describe text nodes, tag marks masked
 * nodes and a names the composable behind the mask. The second test switches the plug-in's engine
 * to the semantics extractor and switches it back at the end.
 */
package com.raltevo.android.tools

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.raltevo.android.tools.plugin.GlassboxExternalPlugin
import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.StartupSettings
import com.soltefen.mobile.external.plugins.ExternalAndroidEngine
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The session-replay plug-in as the SDK host sees it once started the way MainApplication starts
 * it: the tree of a shown Compose screen with its sensitive field masked (screen names from the
 * app's navigation: AppStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionReplayPluginTest {

    @Before
    fun startHost() {
        Glassbox.start(
            StartupSettings.StartupSettingsBuilder.aSettingsBuilder()
                .withApplicationCtx(RuntimeEnvironment.getApplication())
                .withAppId("test")
                .withReportUrl("http://127.0.0.1:18080")
                .withPlugin(GlassboxExternalPlugin.init())
                .build()
        )
        // Empties the screen list so each test starts with none recorded.
        Glassbox.screens.clear()
    }

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Idling the main looper runs the pending composition and layout, so the tree is captured
        // from drawn content.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Pre-order walk: the node first, then each child in z, recursively. A missing or non-list z
     * counts as no children.
     */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(node: Map<String, Any>): Sequence<Map<String, Any>> =
        sequenceOf(node) + (node["z"] as? List<Map<String, Any>>).orEmpty().asSequence().flatMap { nodes(it) }

    @Test
    fun treeOfShownScreenMasksTheSensitiveField() {
        val cardNumber: @Composable () -> Unit = { Text("4111 1111") }
        val activity = show {
            Column {
                Text("Card")
                // GlaMasker is called as a plain static function of GlaMaskerKt. The content
                // lambda is cast to Function2, and the current composer and the two trailing Int
                // arguments are passed by hand.
                @Suppress("UNCHECKED_CAST")
                GlaMaskerKt.GlaMasker(null, false, cardNumber as Function2<*, *, *>, currentComposer, 0, 3)
            }
        }

        val tree = Glassbox.captureTree(activity.window.decorView) ?: error("no tree from the plug-in")

        // Text nodes are mapped from text to tag. Both texts carry no tag of their own, so the
        // mask has to sit on an enclosing node.
        val texts = nodes(tree).filter { it["isText"] == true }.associate { it["text"] to it["tag"] }
        assertEquals(mapOf("Card" to null, "4111 1111" to null), texts)
        // Exactly one node is tagged MASK, and its a is GlaMasker. The card text is then looked up
        // beneath that node only.
        val masked = nodes(tree).filter { it["tag"] == "MASK" }.toList()
        assertEquals(listOf("GlaMasker"), masked.map { it["a"] })
        assertEquals(listOf("4111 1111"), nodes(masked.single()).mapNotNull { it["text"] }.toList())
    }

    @Test
    fun treeBuiltFromSemanticsMasksTheSensitiveFieldBesideClearedSemantics() {
        // The host asks for the semantics extractor instead of the node chain
        val engine = GlassboxExternalPlugin.init().getExternalEngine() as ExternalAndroidEngine
        engine.shouldUseNodeChain(false)
        try {
            val cardNumber: @Composable () -> Unit = { Text("4111 1111") }
            val activity = show {
                Column {
                    // clearAndSetSemantics empties the semantics of the Card text, so only the
                    // masked field carries content on this path.
                    Text("Card", Modifier.clearAndSetSemantics { })
                    @Suppress("UNCHECKED_CAST")
                    GlaMaskerKt.GlaMasker(null, false, cardNumber as Function2<*, *, *>, currentComposer, 0, 3)
                }
            }

            val tree = Glassbox.captureTree(activity.window.decorView) ?: error("no tree from the plug-in")

            assertEquals(listOf("GlaMasker"), nodes(tree).filter { it["tag"] == "MASK" }.map { it["a"] }.toList())
        } finally {
            // Switches back to the node chain for the tests that follow.
            engine.shouldUseNodeChain(true)
        }
    }
}
