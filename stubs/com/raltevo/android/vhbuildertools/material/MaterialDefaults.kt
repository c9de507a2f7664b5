/*
 * Compose Material's theme defaults as `lambda.DefaultValueFactory` names them (served material 1.7.6):
 * the light palette built from packed colours (lightColors), the local holding it (LocalColors), the
 * default elevation overlay (a private object, read as LocalElevationOverlay's default), Shapes,
 * Typography and the default text style (Kotlin-internal, read as LocalTextStyle's default). LocalColors
 * is Kotlin-internal: reached with the compiler's visibility suppression as in selection/TextSelection.kt.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.material

import androidx.compose.material.Colors
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.lightColors
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

typealias MaterialState = androidx.compose.material.Shapes
typealias MaterialHolder = androidx.compose.material.Typography

/** lightColors, its colours packed as compiled code passes them. */
fun ColorPalette(
    primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
    error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long, onSurface: Long, onError: Long
): Colors = lightColors(
    Color(primary.toULong()), Color(primaryVariant.toULong()), Color(secondary.toULong()), Color(secondaryVariant.toULong()),
    Color(background.toULong()), Color(surface.toULong()), Color(error.toULong()), Color(onPrimary.toULong()),
    Color(onSecondary.toULong()), Color(onBackground.toULong()), Color(onSurface.toULong()), Color(onError.toULong())
)

object PaletteLocals {
    val LOCAL_PALETTE: ProvidableCompositionLocal<Colors> get() = LocalColors
}

object MaterialDefaults {
    val DEFAULT: ElevationOverlay? get() = CompositionLocalMap.Empty[LocalElevationOverlay]
}

object MaterialTextStyles {
    val BODY: TextStyle get() = CompositionLocalMap.Empty[LocalTextStyle]
}
