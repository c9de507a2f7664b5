package com.raltevo.android.vhbuildertools.oi

import com.raltevo.android.vhbuildertools.theme4.ThemeColors

/** The app's neutral background colour (packed), as the style appliers paint it. */
object NeutralColors {
    val Neutral: Long = ThemeColors.lightBlue
}

/** The app's accent colour (packed): the palette's primary blue. */
object AccentColors {
    val Accent: Long = ThemeColors.primaryBlue
}

/** The colour-scheme roles (packed) by the names composables read them: Primary the palette's primary blue. */
object ColorSchemeTokens {
    val Primary: Long = ThemeColors.primaryBlue
}
