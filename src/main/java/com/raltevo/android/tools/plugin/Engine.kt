/*
 * The single engine behind the plugin, routing each request to a helper. Masking rects go to
 * RectMasker, view trees become maps through MaskMapper and are turned back into views by
 * VHBuilder, and navigation hosts are registered with ScreenTracker. The tree methods chain
 * wrapping, map building and view building, and a null at any stage makes the result null. One
 * instance is created lazily by getInstance2 and shared.
 */
package com.raltevo.android.tools.plugin

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.soltefen.mobile.external.plugins.ExternalAndroidEngine
import com.raltevo.android.tools.masking.MaskMapper
import com.raltevo.android.tools.masking.RectMasker
import com.raltevo.android.tools.masking2.ViewOwnerWrapper
import com.raltevo.android.tools.masking2.ViewHelper
import com.raltevo.android.tools.screen.ScreenTracker
import com.raltevo.android.vhbuildertools.VHBuilder

internal class Engine : ExternalAndroidEngine {

    internal var maskerObject = RectMasker()
    internal var treeRenderer = MaskMapper()

    private val screenTracker: ScreenTracker = ScreenTracker()

    private val vhBuilder: VHBuilder = VHBuilder.getInstance()

    override fun shouldUseNodeChain(shouldUseNodeChain: Boolean) {
        treeRenderer.setEnabled(shouldUseNodeChain)
    }

    override fun fetchPluginTreeView(pluginView: View): View? {
        return fetchMapTree(pluginView = pluginView)?.let { mapToPluginTree(it) }
    }

    override fun fetchDialogPluginTreeView(parentStartPoint: Point?, pluginView: View): View? {
        return fetchDialogMapTree(parentStartPoint, pluginView)?.let { mapToPluginTree(it) }
    }

    override fun fetchDialogMapTree(parentStartPoint: Point?, pluginView: View): Map<String, Any>? {
        return getRenderTreeMap(parentStartPoint, pluginView)
    }

    override fun fetchMapTree(pluginView: View): Map<String, Any>? {
        return getRenderTreeMap(pluginView = pluginView)
    }

    /**
     * Without a start point, the tree is measured from the keyboard point. A null owner wrapper
     * gives a null map.
     */
    private fun getRenderTreeMap(parentStartPoint: Point? = null, pluginView: View): Map<String, Any>? {
        return ViewHelper.wrapOwner(pluginView)?.let { owner ->
            treeRenderer.buildMap(parentStartPoint ?: getKeyboardPoint(owner), owner)
        }
    }

    private fun getKeyboardPoint(ownerWrapper: ViewOwnerWrapper): Point {
        val maskRect = ViewHelper.findKeyboardRect(ownerWrapper)
        // Example: a keyboard rect with bottom 1800 gives Point(0, 1800); if no rect is found, the
        // result is Point(0, 0).
        return Point(0, maskRect?.bottom ?: 0)
    }

    override fun getPluginContainerViewOrNull(targetView: View): View? {
        return ViewHelper.findMaskView(targetView)
    }

    override fun isPluginContainerView(targetView: View): Boolean {
        return ViewHelper.isGroupView(targetView)
    }

    override fun mapToPluginTree(pluginMapTree: Map<String, Any>?): View? {
        return pluginMapTree?.let {
            vhBuilder.buildFromMap(it)
        }
    }

    override fun getOnlyGlaMaskingRect(): List<Rect>? {
        // RectMasker returns null for an empty map, so this yields null rather than an empty list.
        return maskerObject.getRects()?.values?.filterNotNull()?.toList()
    }

    fun put(key: Int, view: View?, rect: Rect?) = maskerObject.put(key, view, rect)
    fun remove(key: Int) = maskerObject.remove(key)

    fun initNavigationListener(navController: Any?, delay: Int): Boolean {
        // True when the host is newly registered or already known to the tracker; false when no
        // wrapper is found for it.
        return screenTracker.registerNavHost(navController, delay)
    }

    companion object {

        private var instance: Engine? = null

        /**
         * Synchronized so that concurrent first calls create only one Engine.
         */
        @Synchronized
        internal fun getInstance2() = instance ?: Engine().also { instance = it }
    }
}
