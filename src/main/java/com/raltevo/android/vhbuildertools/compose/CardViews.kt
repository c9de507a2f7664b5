package com.raltevo.android.vhbuildertools.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.cardui.LocalCardComposable
import com.raltevo.android.vhbuildertools.cardui.ModifierContentLambda

/**
 * The cards' gaps, called as compiled code calls them (composer last): each registers the
 * caller's restart lambda (cardui) as its recompose scope.
 */
object CardViews {

    /** A gap of [height] dp between two cards. */
    @JvmStatic
    fun SizedCard(height: Float, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(0x3b0c6a01)
        render(c) { Spacer(Modifier.height(height.dp)) }
        c.endRestartGroup()?.updateScope(LocalCardComposable(height, changed))
    }

    /** A gap of [spacing] dp, on [modifier]. */
    @JvmStatic
    fun SizedBox(spacing: Float, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(0x3b0c6a02)
        render(c) { Spacer(modifier.height(spacing.dp)) }
        c.endRestartGroup()?.updateScope(ModifierContentLambda(spacing, modifier, changed, defaults))
    }

    private fun render(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
