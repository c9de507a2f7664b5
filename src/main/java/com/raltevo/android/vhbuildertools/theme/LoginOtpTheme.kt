package com.raltevo.android.vhbuildertools.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/* The OTP step's text style and colours, from the palette the OTP cells are drawn with (LoginPalette). */
object AppTypography {
    val Body = TextStyle(fontFamily = AppFontFamily, fontSize = 16.sp)
}

object BrandColors {
    val Accent: Color = BrandPrimary
}

object TextColors {
    val Primary: Color = TextPrimary
}
