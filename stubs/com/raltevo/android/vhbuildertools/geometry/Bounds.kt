/* Compose geometry's Rect and Size under the shrunk names lambda.RouteLambda uses. */
package com.raltevo.android.vhbuildertools.geometry

import androidx.compose.ui.geometry.Size

typealias Bounds = androidx.compose.ui.geometry.Rect

object SizeOps {
    @JvmStatic fun width(size: Size): Float = size.width
}
