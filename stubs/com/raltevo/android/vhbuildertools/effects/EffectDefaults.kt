/*
 * Material ripple's default ripple theme (a private object of served material-ripple 1.7.6), read as
 * LocalRippleTheme's default, under the name `lambda.DefaultValueFactory` gives it.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package com.raltevo.android.vhbuildertools.effects

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.CompositionLocalMap

object EffectDefaults {
    val DEFAULT: RippleTheme get() = CompositionLocalMap.Empty[LocalRippleTheme]
}
