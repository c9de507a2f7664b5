package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The extra dialog's close-button label, the row content DialogContentLambda hands its button:
 * FooterContent of the same state and kind (kind 1 draws the state's text).
 */
internal class DialogBodyContent(private val state: DialogState, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val label: @Composable () -> Unit = { FooterContent(state, kind)() }
        @Suppress("UNCHECKED_CAST")
        (label as (Composer, Int) -> Unit)(composer, 0)
    }
}
