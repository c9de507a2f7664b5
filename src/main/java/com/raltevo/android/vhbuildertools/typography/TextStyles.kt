package com.raltevo.android.vhbuildertools.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.raltevo.android.vhbuildertools.theme.AppFontFamily

/** A screen's text styles that a screen provides to its texts (the custom message's title). */
object TextStyles {
    val title = TextStyle(fontFamily = AppFontFamily, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
