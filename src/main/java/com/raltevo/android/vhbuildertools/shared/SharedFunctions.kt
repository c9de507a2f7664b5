package com.raltevo.android.vhbuildertools.shared

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.Dimens

/**
 * The screens' shared pieces, called as compiled code calls them: the spacers between a screen's
 * sections and items (the receiver the compiled call passes first is not read), and the icon button.
 */
object SharedFunctions {
    @JvmStatic fun sectionSpacer(scope: Any?, composer: Composer, changed: Int) = spacer(Dimens.screenVerticalPadding, composer)
    @JvmStatic fun itemSpacer(scope: Any?, composer: Composer, changed: Int) = spacer(Dimens.itemSpacing, composer)
    @JvmStatic fun verticalSpacer(scope: Any?, composer: Composer, changed: Int) = spacer(Dimens.itemSpacing, composer)

    @Suppress("UNCHECKED_CAST")
    private fun spacer(height: Float, composer: Composer) {
        val body: @Composable () -> Unit = { Spacer(Modifier.height(height.dp)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** An icon button; bit 2 of [defaults] asks for the default enabled (true). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun button(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
               content: Any, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            IconButton(onClick, modifier ?: Modifier, enabled = defaults and 4 != 0 || enabled, content = content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
