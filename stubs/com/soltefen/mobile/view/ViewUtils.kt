/*
 * Stand-in for the session-replay SDK's view helpers (com.soltefen.mobile.view.ViewUtils).
 */
package com.soltefen.mobile.view

import android.graphics.Rect
import android.view.View

object ViewUtils {
    /** The part of [view] visible on screen, in screen coordinates (empty when hidden). */
    @JvmStatic
    fun getVisibleBounds(view: View): Rect = Rect().also { view.getGlobalVisibleRect(it) }
}
