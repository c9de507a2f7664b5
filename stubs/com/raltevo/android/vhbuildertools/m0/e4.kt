/*
 * Material 3's Text under the release build's shrunk name m0.e4.b, called as compiled code calls it:
 * value-class arguments packed (colour and text units as Long, overflow as Int) and bit i of
 * `defaults` asking for the default of parameter i; and, for callers written as composables with named
 * arguments, the same Text with its own defaults; e4.c the same Text of an AnnotatedString; a is
 * ProvideTextStyle.
 */
package com.raltevo.android.vhbuildertools.m0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object e4 {
    /** A value class from its packed value, as compiled code boxes it. */
    private inline fun <reified T> box(packed: Any): T =
        T::class.java.getMethod("box-impl", if (packed is Long) Long::class.javaPrimitiveType else Int::class.javaPrimitiveType)
            .invoke(null, packed) as T

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            Text(
                text ?: "",
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) Color.Unspecified else Color(color.toULong()),
                if (default(3)) TextUnit.Unspecified else box<TextUnit>(fontSize),
                fontStyle as FontStyle?,
                fontWeight as FontWeight?,
                fontFamily as FontFamily?,
                if (default(7)) TextUnit.Unspecified else box<TextUnit>(letterSpacing),
                textDecoration as TextDecoration?,
                textAlign as TextAlign?,
                if (default(10)) TextUnit.Unspecified else box<TextUnit>(lineHeight),
                if (default(11)) TextOverflow.Clip else box<TextOverflow>(overflow),
                if (default(12)) true else softWrap,
                if (default(13)) Int.MAX_VALUE else maxLines,
                if (default(14)) 1 else minLines,
                onTextLayout as ((TextLayoutResult) -> Unit)?,
                if (default(16)) LocalTextStyle.current else style as TextStyle
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Material 3's Text as a composable caller names its arguments; each default is Text's own. */
    @Composable
    fun b(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle = LocalTextStyle.current
    ) = Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style
    )

    /**
     * Material 3's Text of an AnnotatedString under e4.c (MaterialText.annotatedText), packed as e4.b's String form and with its
     * inline content after minLines.
     */
    @JvmStatic
    fun c(
        text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?,
        fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?, onTextLayout: Any?,
        style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = com.raltevo.android.vhbuildertools.material.MaterialText.annotatedText(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, changed, changed1, defaults
    )

    /** Material 3's ProvideTextStyle: [content] drawn with [style] as its text style. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(style: TextStyle?, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            androidx.compose.material3.ProvideTextStyle(style ?: LocalTextStyle.current, content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
