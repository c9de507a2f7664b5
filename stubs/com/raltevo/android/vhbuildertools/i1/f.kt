/*
 * Compose's DrawScope under the release build's shrunk name i1.f (its shrunk U, drawRect in one
 * colour, is in providers2/DrawScopes.kt beside the callers, which import only the class).
 */
package com.raltevo.android.vhbuildertools.i1

import androidx.compose.ui.graphics.drawscope.DrawScope

typealias f = DrawScope
