package com.raltevo.android.vhbuildertools.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

/**
 * The app theme's colour-scheme roles as the composables provide them to their content (config2.n0.w,
 * CompositionLocalProvider): each role's colour is material3's baseline colour of that role, the
 * app's own values being in no file.
 */
object ColorSchemeTokens {
    /** Content drawn in the surface role's colour (onboarding2.OnboardingContentLambda's text). */
    val Surface: ProvidedValue<Color> = LocalContentColor provides lightColorScheme().surface

    // login area (textfield.Dimens): the roles' colours packed as Long, as the Java holder reads them.
    private val baseline = lightColorScheme()
    @JvmField val md_theme_primary: Long = baseline.primary.value.toLong()
    @JvmField val md_theme_secondary: Long = baseline.secondary.value.toLong()
    @JvmField val md_theme_tertiary: Long = baseline.tertiary.value.toLong()
    @JvmField val md_theme_surface: Long = baseline.surface.value.toLong()
}
