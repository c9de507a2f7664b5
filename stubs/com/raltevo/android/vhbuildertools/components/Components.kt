/*
 * Material 3's Button and Compose runtime's node Updater.set under the holder name a later renaming
 * pass gave them (components.Components), called as compiled code calls them: bit i of `defaults`
 * asks for the default of parameter i.
 */
package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.raltevo.android.vhbuildertools.k9.a

object Components {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            Button(
                onClick,
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) true else enabled,
                if (default(3)) ButtonDefaults.shape else shape as Shape,
                if (default(4)) ButtonDefaults.buttonColors() else colors as ButtonColors,
                if (default(5)) ButtonDefaults.buttonElevation() else elevation as ButtonElevation?,
                if (default(6)) null else border as BorderStroke?,
                if (default(7)) ButtonDefaults.ContentPadding else contentPadding as PaddingValues,
                if (default(8)) null else interactionSource as MutableInteractionSource?,
                rowContent<@Composable RowScope.() -> Unit>(content)
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A composable lambda instance reports arity 2 (its first interface), so the cast leaves the arity unchecked. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rowContent(content: Any): T = content as T

    @JvmStatic fun setProperty(composer: Composer, value: Any?, block: Any?) = a.W0(composer, value, block)
}
