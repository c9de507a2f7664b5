/*
 * Compose UI graphics' Color as `lambda.DefaultValueFactory` names it: Color.White and Color.Black
 * packed, as compiled code passes them, and the boxing of a packed colour into a Color.
 */
package com.raltevo.android.vhbuildertools.graphics

import androidx.compose.ui.graphics.Color

object ColorValue {
    val WHITE: Long get() = Color.White.value.toLong()
    val BLACK: Long get() = Color.Black.value.toLong()

    operator fun invoke(color: Long): Color = ColorPalette(color)
}
