package com.raltevo.android.vhbuildertools.design

import androidx.compose.ui.graphics.Color

/** The backgrounds of the screens' primary and secondary boxes. */
object PrimaryColors {
    val background = Color(0xFFE8F0FA)
}

object SecondaryColors {
    val background = Color(0xFFF4F4F4)
}
