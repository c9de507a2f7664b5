/* Compose's Offset constructor under the shrunk name node.ParcelReader, giving the packed Long form (f1/d.kt). */
package com.raltevo.android.vhbuildertools.node

import androidx.compose.ui.geometry.Offset
import com.raltevo.android.vhbuildertools.f1.a

object ParcelReader {
    @JvmStatic fun packOffset(x: Float, y: Float): Long = Offset(x, y).a
}
