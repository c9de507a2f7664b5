/*
 * Keeps rectangles to be masked, keyed by an integer. put stores a view's rect, converting it to
 * screen coordinates when the view's context is not an Activity; remove drops a key; getRects
 * hands out the whole map. A later put with the same key replaces the earlier rect, and a null
 * parent or rect is logged and ignored.
 */
package com.raltevo.android.tools.masking

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.soltefen.mobile.logging.LogFactory
import java.util.HashMap

internal class RectMasker {

    /**
     * Shared by put, remove and getRects. getRects returns this map itself, not a copy, so callers
     * see later changes.
     */
    private val rects = HashMap<Int, Rect>()

    private fun isDialogContext(view: View) = view.context !is Activity

    fun put(key: Int, parent: View?, rect: Rect?) {
        if (parent == null) {
            logger.log('d', "View parent of key %s is null!", key)
            return
        }
        if (rect == null) {
            logger.log('d', "Rect of view $parent is of key $key is NULL! put action is canceled", key)
            return
        }

        if (!isDialogContext(parent)) {
            logger.log('d', "updating LayoutInfo key: $key rect coordinates: $rect")
            rects[key] = rect
        } else {
            val screenRect = toScreenRect(parent, rect)
            logger.log('d', "updating Dialogs LayoutInfo key: $key rect coordinates (original): $rect, Post converting: $screenRect")
            rects[key] = screenRect
        }
    }

    fun getRects(): HashMap<Int, Rect>? = if (!rects.isEmpty()) rects else null

    fun remove(key: Int) {
        if (!rects.contains(key)) {
            logger.log('e', "Error key $key on activity map NOT registered")
            return
        }
        logger.log('d', "removed ExternalPlugin key $key")
        rects.remove(key)
    }

    // Converts a rect given relative to the view into screen coordinates
    private fun toScreenRect(view: View, rect: Rect): Rect {
        val topLeft = IntArray(2)
        view.getLocationOnScreen(topLeft)

        // Example: a view on screen at (100, 200) with rect (10, 20, 60, 50) gives (110, 220, 160,
        // 250), keeping the width and height.
        val topLeftX = topLeft[0] + rect.left
        val topLeftY = topLeft[1] + rect.top

        val bottomRightX = topLeftX + rect.width()
        val bottomRightY = topLeftY + rect.height()

        return Rect(topLeftX, topLeftY, bottomRightX, bottomRightY)
    }

    companion object {
        private val logger = LogFactory.getLogger(RectMasker::class.java)
    }
}
