/*
 * Stand-in for the session-replay SDK's engine contract for Android views it cannot read itself
 * (com.soltefen.mobile.external.plugins): the host finds the plug-in's container views and asks for
 * their tree and for the rects to mask.
 */
package com.soltefen.mobile.external.plugins

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.soltefen.mobile.Glassbox

interface ExternalAndroidEngine : Glassbox.ExternalPlatformEngine {
    fun shouldUseNodeChain(shouldUseNodeChain: Boolean)
    fun fetchPluginTreeView(pluginView: View): View?
    fun fetchDialogPluginTreeView(parentStartPoint: Point?, pluginView: View): View?
    fun fetchDialogMapTree(parentStartPoint: Point?, pluginView: View): Map<String, Any>?
    fun fetchMapTree(pluginView: View): Map<String, Any>?
    fun getPluginContainerViewOrNull(targetView: View): View?
    fun isPluginContainerView(targetView: View): Boolean
    fun mapToPluginTree(pluginMapTree: Map<String, Any>?): View?
    fun getOnlyGlaMaskingRect(): List<Rect>?
}
