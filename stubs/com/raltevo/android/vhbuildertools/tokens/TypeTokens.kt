/*
 * Compose Material 3's type-scale tokens and default text style (served material3 1.3.1, where both are
 * Kotlin-internal: reached with the compiler's visibility suppression as in selection/TextSelection.kt)
 * under the names `lambda.DefaultValueFactory` gives them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.tokens

import androidx.compose.material3.tokens.TypographyTokens
import androidx.compose.ui.text.TextStyle

object TokenStyles {
    val DEFAULT: TextStyle get() = androidx.compose.material3.tokens.DefaultTextStyle
}

object TypeTokens {
    val DISPLAY_LARGE: TextStyle get() = TypographyTokens.DisplayLarge
    val DISPLAY_MEDIUM: TextStyle get() = TypographyTokens.DisplayMedium
    val DISPLAY_SMALL: TextStyle get() = TypographyTokens.DisplaySmall
    val HEADLINE_LARGE: TextStyle get() = TypographyTokens.HeadlineLarge
    val HEADLINE_MEDIUM: TextStyle get() = TypographyTokens.HeadlineMedium
    val HEADLINE_SMALL: TextStyle get() = TypographyTokens.HeadlineSmall
    val TITLE_LARGE: TextStyle get() = TypographyTokens.TitleLarge
    val TITLE_MEDIUM: TextStyle get() = TypographyTokens.TitleMedium
    val TITLE_SMALL: TextStyle get() = TypographyTokens.TitleSmall
    val BODY_LARGE: TextStyle get() = TypographyTokens.BodyLarge
    val BODY_MEDIUM: TextStyle get() = TypographyTokens.BodyMedium
    val BODY_SMALL: TextStyle get() = TypographyTokens.BodySmall
    val LABEL_LARGE: TextStyle get() = TypographyTokens.LabelLarge
    val LABEL_MEDIUM: TextStyle get() = TypographyTokens.LabelMedium
    val LABEL_SMALL: TextStyle get() = TypographyTokens.LabelSmall
}
