/*
 * Compose UI text's SpanStyle built the way compiled code calls its constructor with default arguments:
 * colours and text units as packed longs, then a mask whose bit n leaves parameter n at its default.
 * The served class has that constructor, but Kotlin source cannot name it, so this hands on to it by
 * reflection.
 */
package com.raltevo.android.vhbuildertools.d2

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform

/** The served default-arguments constructor taking a packed colour first and a platform style before the mask. */
private val defaultsConstructor = androidx.compose.ui.text.SpanStyle::class.java.constructors.single { constructor ->
    val types = constructor.parameterTypes
    types.size == 17 && types[0] == Long::class.javaPrimitiveType && types[14] == PlatformSpanStyle::class.java &&
        types[15] == Int::class.javaPrimitiveType
}

fun SpanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: PlatformSpanStyle?, mask: Int
): androidx.compose.ui.text.SpanStyle = defaultsConstructor.newInstance(
    color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift,
    textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, mask, null
) as androidx.compose.ui.text.SpanStyle
