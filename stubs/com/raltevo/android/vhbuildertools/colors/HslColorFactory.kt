/*
 * Compose UI graphics' Color.hsl under the readable name a later pass gave it (colors.HslColorFactory),
 * called as compiled code calls its default-argument form: bit 3 of `defaults` asks for the default
 * alpha (opaque), bit 4 for the default colour space (sRGB); the packed colour comes back as a Long.
 */
package com.raltevo.android.vhbuildertools.colors

import androidx.compose.ui.graphics.Color

object HslColorFactory {
    @JvmStatic
    fun hsl(hue: Float, saturation: Float, lightness: Float, alpha: Float, defaults: Int): Long =
        Color.hsl(hue, saturation, lightness, if (defaults and 8 != 0) 1f else alpha).value.toLong()
}
