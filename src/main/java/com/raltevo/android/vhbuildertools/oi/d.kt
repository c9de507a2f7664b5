package com.raltevo.android.vhbuildertools.oi

import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.graphics.Color

/** The app's provided text colours (handed to config2.n0.w with the content they colour). */
object d {
    /** A hint's grey (the serial number's example under the tag list). */
    @JvmField val c = LocalContentColor provides Color(0xFF6F6F6F)

    // login: a_3 = the OTP step's attempts and validity header colour (the same hint grey), packed as Long
    @JvmField val a_3: Long = Color(0xFF6F6F6F).value.toLong()
}
