package com.raltevo.android.vhbuildertools.oi

import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.graphics.Color

/** The app's provided text colours (handed to config2.n0.w with the content they colour). */
object d {
    /** A hint's grey (the serial number's example under the tag list). */
    @JvmField val c = LocalContentColor provides Color(0xFF6F6F6F)

    // uilib: the body texts' colour under a section's title (a card's texts, a retry screen's message).
    /** The body texts' colour: the palette's near-black text colour (theme4.ThemeColors.titleColor). */
    @JvmField val a_3 = LocalContentColor provides Color(com.raltevo.android.vhbuildertools.theme4.ThemeColors.titleColor.toULong())
}
