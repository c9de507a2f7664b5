/*
 * Compose runtime's invalid-applier failure under the holder name a later renaming pass gave it:
 * a layout node met a composer whose applier is not the UI's, which Compose reports as an
 * IllegalStateException.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ComposeErrors {
    @JvmStatic fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
    @JvmStatic fun reportInvalidApplier(): Nothing = invalidApplier()

    // login: Compose animation's AnimatedVisibility as compiled code calls it (layoutui.ContentLambda kind 0, its
    // restart), bit i of defaults asking for parameter i's default
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: (Any?, Any?, Any?) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            AnimatedVisibility(
                visible, if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) fadeIn() + expandIn() else enter!!, if (default(3)) fadeOut() + shrinkOut() else exit!!,
                if (default(4)) "AnimatedVisibility" else label ?: "AnimatedVisibility",
                content as @Composable AnimatedVisibilityScope.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
