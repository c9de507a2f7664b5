/*
 * Material 3's Switch under the release build's shrunk names m0.y2.a (the switch, called as compiled
 * code calls it: bit i of `defaults` asking for the default of parameter i) and m0.u2 (SwitchColors).
 */
package com.raltevo.android.vhbuildertools.m0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

typealias u2 = SwitchColors

object y2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, thumbContent: Function2<Composer, Int, Unit>?,
        enabled: Boolean, colors: SwitchColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            Switch(
                checked, onCheckedChange, modifier ?: Modifier,
                thumbContent?.let { content -> { (content as (Composer, Int) -> Unit)(currentComposer, 0) } },
                if (defaults and 16 != 0) true else enabled,
                colors ?: SwitchDefaults.colors(), interactionSource
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
