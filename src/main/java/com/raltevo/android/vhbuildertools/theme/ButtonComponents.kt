package com.raltevo.android.vhbuildertools.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** The buttons' text styles: a button's label, a link's text, the buttons' font. */
object ButtonComponents {
    val textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val linkTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
    val textFont = textStyle
}
