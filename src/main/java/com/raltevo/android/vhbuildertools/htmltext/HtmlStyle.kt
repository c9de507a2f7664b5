/*
 * Bundles the Compose span and paragraph styles used for HTML-style formatting into one immutable
 * value. It covers normal, bold, italic, underline, strikethrough, link, subscript, superscript,
 * colour, horizontal scale and bullet indent. Every property has a default, so a caller names only
 * the styles it wants to change, or calls create to pass all fourteen explicitly. The
 * relative-size entry is a function object rather than a SpanStyle, so it is stored and compared
 * as a function.
 */
package com.raltevo.android.vhbuildertools.htmltext

import com.raltevo.android.vhbuildertools.ni.DispatchLambda
import androidx.compose.ui.text.font.FontStyle
import com.raltevo.android.vhbuildertools.font.FontWeight
import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import androidx.compose.ui.text.style.BaselineShift
import com.raltevo.android.vhbuildertools.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import com.raltevo.android.vhbuildertools.style.TextIndent
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle

/**
 * Because this is a data class, equality, hashCode and copy cover all fourteen properties, so
 * copy(boldSpanStyle = ...) replaces one style and keeps the rest. boldItalicSpanStyle repeats the
 * bold weight and the italic font style so that a single span carries both. Subscript and
 * superscript use baseline shifts of -0.5f and 0.5f, which are equal in size and opposite in
 * direction.
 */
data class HtmlStyle(
    val normalSpanStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.normal,
        fontStyle = FontStyle(0),
        textDecoration = TextDecoration.none,
    ),
    val boldSpanStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.bold,
    ),
    val italicSpanStyle: SpanStyle = SpanStyle(
        fontStyle = FontStyle(1),
    ),
    val boldItalicSpanStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.bold,
        fontStyle = FontStyle(1),
    ),
    val underlineSpanStyle: SpanStyle = SpanStyle(
        textDecoration = TextDecoration.underline,
    ),
    val strikethroughSpanStyle: SpanStyle = SpanStyle(
        textDecoration = TextDecoration.lineThrough,
    ),
    val urlSpanStyle: SpanStyle = SpanStyle(
        color = ColorPalette(Durations.shortDuration),
        textDecoration = TextDecoration.underline,
    ),
    val subscriptSpanStyle: SpanStyle = SpanStyle(baselineShift = BaselineShift(-0.5f)),
    val superscriptSpanStyle: SpanStyle = SpanStyle(baselineShift = BaselineShift(0.5f)),
    val foregroundColorSpanStyle: SpanStyle = SpanStyle(
        color = ColorPalette(Durations.longDuration),
    ),
    val backgroundColorSpanStyle: SpanStyle = SpanStyle(
        background = ColorPalette(Durations.mediumDuration),
    ),
    val scaleXSpanStyle: SpanStyle = SpanStyle(
        textGeometricTransform = TextGeometricTransform(),
    ),
    val relativeSizeSpanStyle: Function1<*, *> = DispatchLambda.SCALED_FONT_STYLE,
    val bulletParagraphStyle: ParagraphStyle = ParagraphStyle(
        textIndent = TextIndent(
            BatteryOnboardingComposables.packInt(8),
            BatteryOnboardingComposables.packInt(23)
        )
    )
) {
    // Replaces the generated toString with one that names every property in declaration order. The
    // string ends with a comma just before the closing parenthesis. relativeSizeSpanStyle prints
    // through its function object's own toString.
    override fun toString(): String =
        "HtmlStyle(normalSpanStyle=$normalSpanStyle, boldSpanStyle=$boldSpanStyle, " +
            "italicSpanStyle=$italicSpanStyle, boldItalicSpanStyle=$boldItalicSpanStyle, " +
            "underlineSpanStyle=$underlineSpanStyle, strikethroughSpanStyle=$strikethroughSpanStyle, " +
            "urlSpanStyle=$urlSpanStyle, subscriptSpanStyle=$subscriptSpanStyle, " +
            "superscriptSpanStyle=$superscriptSpanStyle, foregroundColorSpanStyle=$foregroundColorSpanStyle, " +
            "backgroundColorSpanStyle=$backgroundColorSpanStyle, scaleXSpanStyle=$scaleXSpanStyle, " +
            "relativeSizeSpanStyle=$relativeSizeSpanStyle, bulletParagraphStyle=$bulletParagraphStyle,)"

    companion object {
        /**
         * Forwards each argument by name to the primary constructor, so no default applies here
         * and all fourteen styles must be given. The result equals an HtmlStyle built directly
         * with the same values.
         */
        fun create(normalSpanStyle: SpanStyle, boldSpanStyle: SpanStyle, italicSpanStyle: SpanStyle, boldItalicSpanStyle: SpanStyle, underlineSpanStyle: SpanStyle, strikethroughSpanStyle: SpanStyle, urlSpanStyle: SpanStyle, subscriptSpanStyle: SpanStyle, superscriptSpanStyle: SpanStyle, foregroundColorSpanStyle: SpanStyle, backgroundColorSpanStyle: SpanStyle, scaleXSpanStyle: SpanStyle, relativeSizeSpanStyle: Function1<*, *>, bulletParagraphStyle: ParagraphStyle): HtmlStyle {
            return HtmlStyle(
                normalSpanStyle = normalSpanStyle,
                boldSpanStyle = boldSpanStyle,
                italicSpanStyle = italicSpanStyle,
                boldItalicSpanStyle = boldItalicSpanStyle,
                underlineSpanStyle = underlineSpanStyle,
                strikethroughSpanStyle = strikethroughSpanStyle,
                urlSpanStyle = urlSpanStyle,
                subscriptSpanStyle = subscriptSpanStyle,
                superscriptSpanStyle = superscriptSpanStyle,
                foregroundColorSpanStyle = foregroundColorSpanStyle,
                backgroundColorSpanStyle = backgroundColorSpanStyle,
                scaleXSpanStyle = scaleXSpanStyle,
                relativeSizeSpanStyle = relativeSizeSpanStyle,
                bulletParagraphStyle = bulletParagraphStyle,
            )
        }
    }
}
