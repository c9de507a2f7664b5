/*
 * Fills a lazy list in a fixed order: a header item built from PairingDialogLayout, then either
 * the loading item alone or the caller's content followed by an ActionRowContent item.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.actions.ActionRowContent
import com.raltevo.android.vhbuildertools.components.LambdaFactory
import androidx.compose.ui.graphics.painter.Painter
import com.raltevo.android.vhbuildertools.lazy.ListScope
import com.raltevo.android.vhbuildertools.lazy.ListScopes
import com.raltevo.android.vhbuildertools.runtime.MutableValue
import androidx.compose.ui.unit.Dp

class PairingListBuilder(
    val isLoading: Boolean,
    val content: (ListScope) -> Unit,
    val leftState: MutableValue<Dp>,
    val rightState: MutableValue<Dp>,
    val label: String,
    val hint: String,
    val index: Int,
    val selectedState: MutableValue<Boolean>,
    val modifier: Painter,
    val onDismiss: () -> Unit,
) : (ListScope) -> Unit {
    override fun invoke(scope: ListScope) {
        ListScopes.item(
            scope,
            LambdaFactory.composableLambdaInstance(
                PairingDialogLayout(leftState, rightState, label, hint, index, selectedState, modifier),
                true,
                -1558180670
            )
        )
        // While isLoading is true, content is never invoked and no action row is added, so this
        // call adds just two items.
        if (isLoading) {
            ListScopes.item(scope, PairingStaticContent.loadingItemContent)
        } else {
            content.invoke(scope)
            // index serves both as ActionRowContent's second argument and as the flags value given
            // to PairingDialogLayout above.
            ListScopes.item(
                scope,
                LambdaFactory.composableLambdaInstance(ActionRowContent(onDismiss, index, 1), true, 122010470)
            )
        }
    }
}
