/*
 * Stand-in for the session-replay SDK's entry point (com.soltefen.mobile.Glassbox), which no registry
 * serves. It does the host's part only: keeps the settings and the plug-in handed to start, gives the
 * session an id, keeps the screens, custom events and network transactions reported to it, and asks the
 * plug-in's engine for the tree of a shown Compose view and for its masking rects. Nothing is recorded
 * or uploaded.
 */
package com.soltefen.mobile

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.soltefen.mobile.external.plugins.ExternalAndroidEngine
import com.soltefen.mobile.net.TransactionInfo
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object Glassbox {

    /** What a plug-in hands the host to capture a UI toolkit the host does not know. */
    interface ExternalPlatformEngine

    @Volatile private var settings: StartupSettings? = null
    @Volatile private var sessionId: UUID? = null

    /** Screen names in the order they were started. */
    @JvmField val screens = CopyOnWriteArrayList<String>()
    /** Custom events as (name, attributes). */
    @JvmField val customEvents = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
    @JvmField val transactions = CopyOnWriteArrayList<TransactionInfo>()

    /** Starts a session: from here on the plug-in in [settings] is asked for trees. */
    @JvmStatic
    fun start(settings: StartupSettings) {
        this.settings = settings
        sessionId = UUID.randomUUID()
    }

    @JvmStatic
    fun getSessionId(): UUID? = sessionId

    /** [delay] is how long after the report the screen is captured; the stand-in captures nothing. */
    @JvmStatic
    fun startScreen(name: String, delay: Int) {
        screens.add(name)
    }

    @JvmStatic
    fun reportCustomEvent(name: String, attributes: Map<String, Any?>) {
        customEvents.add(name to attributes)
    }

    @JvmStatic
    fun reportNetworkTransaction(transaction: TransactionInfo) {
        transactions.add(transaction)
    }

    private fun engine(): ExternalAndroidEngine? =
        settings?.plugin?.getExternalEngine() as? ExternalAndroidEngine

    /** Asks the plug-in for the tree of the first of its container views found under [root]. */
    @JvmStatic
    fun captureTree(root: View): Map<String, Any>? {
        val engine = engine() ?: return null
        fun find(v: View): View? = if (engine.isPluginContainerView(v)) engine.getPluginContainerViewOrNull(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(root)?.let { engine.fetchMapTree(it) }
    }

    /** The rects the plug-in asks to be masked, in screen coordinates. */
    @JvmStatic
    fun maskingRects(): List<Rect>? = engine()?.getOnlyGlaMaskingRect()
}
