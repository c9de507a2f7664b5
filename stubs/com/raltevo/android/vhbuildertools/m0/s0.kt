/*
 * Material 3's Icon under the release build's shrunk name m0.s0.b, called as compiled code calls it:
 * the tint as a packed Long, bit i of `defaults` asking for the default of parameter i.
 */
package com.raltevo.android.vhbuildertools.m0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object s0 {
    @JvmStatic
    fun b(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Icon(
                painter, contentDescription, modifier ?: Modifier,
                if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong())
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
