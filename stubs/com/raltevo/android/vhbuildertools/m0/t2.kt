/*
 * Material 3's colour scheme and Surface under the release build's shrunk names: m0.a0 the
 * ColorScheme (its a() the background, packed as compiled code holds a colour), m0.c0.a_3 the
 * composition local the theme provides it through, m0.t2.a Surface called as compiled code calls it
 * (colours packed as Long, bit i of `defaults` asking for parameter i's default).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.m0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

typealias a0 = ColorScheme

/** The scheme's background colour, packed. */
fun ColorScheme.a(): Long = background.value.toLong()

object c0 {
    @JvmField val a_3 = LocalColorScheme
}

object t2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            val surfaceColor = if (default(2)) MaterialTheme.colorScheme.surface else Color(color.toULong())
            Surface(
                if (default(0)) Modifier else modifier ?: Modifier,
                if (default(1)) RectangleShape else shape as Shape,
                surfaceColor,
                if (default(3)) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                if (default(4)) Dp(0f) else Dp(tonalElevation),
                if (default(5)) Dp(0f) else Dp(shadowElevation),
                if (default(6)) null else border as BorderStroke?,
                content as @Composable () -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
