/* Compose UI geometry's Rect of an offset and a size, under the name util.LayoutMath.rectOf the merged lambda.MultiLambda calls. */
package com.raltevo.android.vhbuildertools.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

object LayoutMath {
    @JvmStatic fun rectOf(offset: Offset, size: Size): Rect = Rect(offset, size)
}
