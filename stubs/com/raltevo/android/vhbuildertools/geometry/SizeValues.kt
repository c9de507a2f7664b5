/* Compose's Size width and height read from its packed Long form (f1/g.kt), under the shrunk name geometry.SizeValues. */
package com.raltevo.android.vhbuildertools.geometry

import androidx.compose.ui.geometry.Size
import com.raltevo.android.vhbuildertools.f1.b
import com.raltevo.android.vhbuildertools.f1.d

object SizeValues {
    @JvmStatic fun width(packed: Long): Float = Size.d(packed)
    @JvmStatic fun height(packed: Long): Float = Size.b(packed)
}
