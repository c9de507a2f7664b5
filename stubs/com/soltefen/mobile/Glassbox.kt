/*
 * Stand-in for the session-replay SDK's entry point (com.soltefen.mobile.Glassbox), which no registry
 * serves. It does the host's part only: keeps the settings and the plug-in handed to start, gives the
 * session an id, keeps the screens, custom events and network transactions reported to it, and asks the
 * plug-in's engine for the tree of a shown Compose view and for its masking rects; as a replay host
 * does, it watches the windows the app adds and asks for the tree of each dialog window once it is laid
 * out. Nothing is recorded or uploaded.
 */
package com.soltefen.mobile

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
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
    /** The trees the plug-in gave for the dialog windows shown, in the order they showed. */
    @JvmField val dialogTrees = CopyOnWriteArrayList<Map<String, Any>>()

    /** Starts a session: from here on the plug-in in [settings] is asked for trees. */
    @JvmStatic
    fun start(settings: StartupSettings) {
        this.settings = settings
        sessionId = UUID.randomUUID()
        watchWindows()
    }

    /**
     * Puts a list that reports each added window in place of the window manager's list of root views
     * (kept by android.view.WindowManagerGlobal, which offers no listener).
     */
    private fun watchWindows() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val manager = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = field.get(manager) as ArrayList<View>
        if (views !is WindowList) field.set(manager, WindowList(views))
    }

    private class WindowList(views: List<View>) : ArrayList<View>(views) {
        override fun add(element: View): Boolean = super.add(element).also { windowAdded(element) }
    }

    /** A window other than an activity's is a dialog: its tree is asked for at its first layout. */
    private fun windowAdded(window: View) {
        if ((window.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) return
        window.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val tree = captureDialogTree(window)?.takeIf { it.isNotEmpty() } ?: return
                window.viewTreeObserver.removeOnGlobalLayoutListener(this)
                dialogTrees.add(tree)
            }
        })
    }

    /** The dialog's tree, its positions offset by where the dialog window stands on the screen. */
    private fun captureDialogTree(window: View): Map<String, Any>? {
        val engine = engine() ?: return null
        val container = container(engine, window) ?: return null
        val origin = IntArray(2).also { window.getLocationOnScreen(it) }
        return engine.fetchDialogMapTree(Point(origin[0], origin[1]), container)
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
        return container(engine, root)?.let { engine.fetchMapTree(it) }
    }

    /** The first of the plug-in's container views found under [root]. */
    private fun container(engine: ExternalAndroidEngine, root: View): View? =
        if (engine.isPluginContainerView(root)) engine.getPluginContainerViewOrNull(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { container(engine, g.getChildAt(it)) } }

    /** The rects the plug-in asks to be masked, in screen coordinates. */
    @JvmStatic
    fun maskingRects(): List<Rect>? = engine()?.getOnlyGlaMaskingRect()
}
