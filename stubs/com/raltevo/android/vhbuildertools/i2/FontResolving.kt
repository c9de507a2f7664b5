/*
 * Compose UI's font resolution under the release build's shrunk names: i2.s = FontFamily,
 * i2.z = FontStyle and i2.a0 = FontSynthesis (a = their value), i2.t = FontFamily.Resolver (b =
 * resolve, with style and synthesis as values), i2.r0 = the resolved font state. Compose keeps its
 * result types internal: i2.q0 stands for an immutable result, which the resolver's results never
 * are here, so each one is tracked.
 */
package com.raltevo.android.vhbuildertools.i2

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

typealias s = FontFamily
typealias z = FontStyle
typealias a0 = FontSynthesis
typealias t = FontFamily.Resolver
typealias r0 = State<Any>

interface q0 : State<Any>

val FontStyle.a: Int get() = value

/** FontSynthesis' value (None 0, Weight 1, Style 2, All 0xffff), which Compose keeps internal. */
val FontSynthesis.a: Int
    get() = when (this) {
        FontSynthesis.None -> 0
        FontSynthesis.Weight -> 1
        FontSynthesis.Style -> 2
        else -> 0xffff
    }

fun FontFamily.Resolver.b(fontFamily: FontFamily?, fontWeight: FontWeight, fontStyle: Int, fontSynthesis: Int): State<Any> =
    resolve(
        fontFamily, fontWeight, FontStyle(fontStyle),
        when (fontSynthesis) { 0 -> FontSynthesis.None; 1 -> FontSynthesis.Weight; 2 -> FontSynthesis.Style; else -> FontSynthesis.All }
    )
