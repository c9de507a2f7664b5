package com.raltevo.android.vhbuildertools.oi

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/**
 * The app's theme around a content, as compiled callers call it (`j.a(darkTheme, dynamicColor,
 * content, composer, changed, defaults)`, bit 0 and 1 of `defaults` asking for the defaults): Material
 * 3's light or dark scheme, dark by default when the system is; with [dynamicColor] on Android 12+
 * the wallpaper's colours.
 */
object j {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(darkTheme: Boolean, dynamicColor: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            val dark = if (defaults and 1 != 0) isSystemInDarkTheme() else darkTheme
            val dynamic = if (defaults and 2 != 0) false else dynamicColor
            val scheme = when {
                dynamic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                    if (dark) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
                dark -> darkColorScheme()
                else -> lightColorScheme()
            }
            MaterialTheme(colorScheme = scheme, content = content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
