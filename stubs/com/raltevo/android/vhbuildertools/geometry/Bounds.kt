/* Compose geometry's Rect and Size under the shrunk names lambda.RouteLambda uses. */
package com.raltevo.android.vhbuildertools.geometry

import androidx.compose.ui.geometry.Size

object SizeOps {
    @JvmStatic fun width(size: Size): Float = size.width
}
