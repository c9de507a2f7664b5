/* Compose's ContentDrawScope and Offset's constructor under the shrunk names lambda.RouteLambda's cursor drawing uses. */
package com.raltevo.android.vhbuildertools.node

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias NodeDrawScope = ContentDrawScope

object NodeUtils {
    @JvmStatic fun offsetOf(x: Float, y: Float): Offset = Offset(x, y)
}
