/*
 * Compose Material 3's theme values as `lambda.DefaultValueFactory` names them (served material3 1.3.1):
 * Shapes, Typography, and the light colour scheme with a defaults mask as compiled code calls it.
 */
package com.raltevo.android.vhbuildertools.design

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object DesignColors {
    /**
     * lightColorScheme with its first eight colours packed; bit i of [defaults] asks for the
     * scheme's own colour in place of parameter i.
     */
    fun withDefaults(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, defaults: Int
    ): ColorScheme {
        val scheme = lightColorScheme()
        fun pick(index: Int, given: Long, default: Color) = if (defaults and (1 shl index) != 0) default else Color(given.toULong())
        return scheme.copy(
            primary = pick(0, primary, scheme.primary), onPrimary = pick(1, onPrimary, scheme.onPrimary),
            primaryContainer = pick(2, primaryContainer, scheme.primaryContainer),
            onPrimaryContainer = pick(3, onPrimaryContainer, scheme.onPrimaryContainer),
            inversePrimary = pick(4, inversePrimary, scheme.inversePrimary), secondary = pick(5, secondary, scheme.secondary),
            onSecondary = pick(6, onSecondary, scheme.onSecondary),
            secondaryContainer = pick(7, secondaryContainer, scheme.secondaryContainer)
        )
    }
}
