package com.raltevo.android.vhbuildertools

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Builds a plain view hierarchy from the plug-in's map of a Compose tree (the keys MaskMapper
 * writes), so the session-replay SDK can read a Compose screen the way it reads native views: one
 * view per node at its x/y with its w/h, a TextView for text and edit nodes, the "z" children
 * inside, and the node's MASK/UNMASK tag as the view's tag.
 */
class VHBuilder private constructor() {

    /** The application the process runs; the engine has no context of its own to build views with. */
    private val context: Context by lazy {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }

    fun buildFromMap(map: Map<String, Any>): View = build(map, 0, 0)

    /** Map positions are the root's; a view is placed relative to its parent at ([parentX], [parentY]). */
    @Suppress("UNCHECKED_CAST")
    private fun build(map: Map<String, Any>, parentX: Int, parentY: Int): View {
        val x = (map["x"] as? Number)?.toInt() ?: 0
        val y = (map["y"] as? Number)?.toInt() ?: 0
        val children = map["z"] as? List<Map<String, Any>>
        val view = when {
            children != null -> FrameLayout(context).apply { children.forEach { addView(build(it, x, y)) } }
            map["isText"] == true || map["isET"] == true -> TextView(context).apply { text = map["text"] as? String }
            else -> View(context)
        }
        view.layoutParams = FrameLayout.LayoutParams(
            (map["w"] as? Number)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            (map["h"] as? Number)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.x = (x - parentX).toFloat()
        view.y = (y - parentY).toFloat()
        view.tag = map["tag"]
        return view
    }

    companion object {
        private var instance: VHBuilder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): VHBuilder = instance ?: VHBuilder().also { instance = it }
    }
}
