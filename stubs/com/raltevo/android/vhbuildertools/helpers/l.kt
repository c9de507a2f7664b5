/*
 * The compiled form of the app's kit radio button (ci.SmartDriveButtons.Radio) under the release
 * build's shrunk name helpers.l.i: the tint as a packed Long, bit i of `defaults` asking for the
 * default of parameter i.
 */
package com.raltevo.android.vhbuildertools.helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.ci.SmartDriveButtons
import com.raltevo.android.vhbuildertools.theme4.ThemeColors

object l {
    @JvmStatic
    fun i(
        selected: Boolean, onClick: Function0<Unit>?, modifier: Modifier?, enabled: Boolean, tint: Long,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            SmartDriveButtons.Radio(
                selected, onClick, modifier ?: Modifier, defaults and 8 != 0 || enabled,
                if (defaults and 16 != 0) ThemeColors.primaryBlue else tint, interactionSource
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
