package com.raltevo.android.vhbuildertools.theme

import androidx.compose.material3.lightColorScheme

/**
 * The app theme's background role packed as Long, as textfield.Dimens reads it from Java: Material 3's
 * baseline background, the scheme the app's theme (oi.j) draws in light mode.
 */
object BackgroundColorTokens {
    @JvmField val md_theme_background: Long = lightColorScheme().background.value.toLong()
}
