package com.raltevo.android.vhbuildertools.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/*
 * The text field colours and font the OTP cells are drawn with: the brand's primary blue of the
 * app's palette (theme4.ThemeColors.primaryBlue, hsl 213/100%/55%) for a filled cell and the cursor,
 * a neutral grey for an empty one.
 */
val AppFontFamily: FontFamily = FontFamily.Default
val BrandPrimary: Color = Color(0xFF1A81FF)
val BorderNeutral: Color = Color(0xFFB0B0B0)
val TextPrimary: Color = Color(0xFF1A1A1A)
