/*
 * Compose's DrawScope under the shrunk name drawing.CanvasScope, with `size()` its size in the packed
 * Long form compiled code passes around (f1/g.kt).
 */
package com.raltevo.android.vhbuildertools.drawing

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.raltevo.android.vhbuildertools.f1.a

typealias CanvasScope = DrawScope

fun DrawScope.size(): Long = size.a
