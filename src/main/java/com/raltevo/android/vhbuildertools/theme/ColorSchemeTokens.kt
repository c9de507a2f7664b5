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
}
