/*
 * Emits a stored composable slot in a way chosen by kind. Kinds 0, 1, 3, 4 and 5 call the slot
 * directly. Kind 2 wraps it in ProvideTextStyle with the button text style. Any other kind places
 * it as the single item of a LazyColumn with medium horizontal spacing.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.raltevo.android.vhbuildertools.theme.ButtonComponents

internal class SlotContent(
    private val content: @Composable () -> Unit,
    private val flags: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Only the LazyColumn branch reads the scope argument, so every listed kind accepts any
        // value for it.
        when (kind) {
            0 -> emitContentWithFlags()
            1 -> emitContentWithFlags()
            2 -> emitContent()
            3 -> emitContent()
            4 -> emitContent()
            5 -> content()
            // The scope here is the scaffold's padding; only its top inset is applied.
            else -> LazyColumn(
                modifier = Modifier.padding(
                    start = SpacingDimens.mediumSpacing,
                    top = (scope as PaddingValues).calculateTopPadding(),
                    end = SpacingDimens.mediumSpacing
                )
            ) {
                item {
                    content()
                }
            }
        }
    }

    @Composable
    private fun emitContentWithFlags() {
        content()
    }

    @Composable
    private fun emitContent() {
        // Only kinds 2, 3 and 4 reach this method, so the else branch handles kinds 3 and 4.
        when (kind) {
            2 -> ProvideTextStyle(ButtonComponents.textStyle) {
                content()
            }
            else -> content()
        }
    }
}
