/*
 * Fills a list scope with up to three composable items in a fixed order: a ContainerContent, a
 * MenuSlot carrying elevation, the click handler and the trip state, and an ActionButtonContent
 * only when showBottomBar is false. Each item body is wrapped by createLambda with its own fixed
 * key. flags goes to all three items, while flags2 goes only to the action button.
 */
package com.raltevo.android.vhbuildertools.screen

import com.raltevo.android.vhbuildertools.callbacks.ListScope
import com.raltevo.android.vhbuildertools.composables2.MenuSlot
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.interaction.InteractionSource
import com.raltevo.android.vhbuildertools.lambdas2.SlotDefaults
import com.raltevo.android.vhbuildertools.material.ContentHolder
import com.raltevo.android.vhbuildertools.transition.UITripsState

class ScreenContent(
    val showBottomBar: Boolean,
    val showHeader: Boolean,
    val interactionSource: InteractionSource,
    val flags: Int,
    val elevation: Float,
    val onItemClick: Function1<Any?, Unit>,
    val state: UITripsState,
    val snackbarState: ContentHolder,
    val flags2: Int,
) : Function1<ListScope, Unit> {

    override fun invoke(scope: ListScope) {
        ListScope.item(
            scope,
            ComposableLambdaFactory.createLambda(ContainerContent(flags, interactionSource, showHeader), true, -1889012086)
        )
        ListScope.item(
            scope,
            ComposableLambdaFactory.createLambda(
                MenuSlot(SlotDefaults.instance, elevation, onItemClick, flags, state, snackbarState),
                true,
                -1265451469
            )
        )

        // With showBottomBar true the list has two items; otherwise the action button comes third
        // and uses elevation as its padding.
        if (!showBottomBar) {
            ListScope.item(
                scope,
                ComposableLambdaFactory.createLambda(ActionButtonContent(elevation, onItemClick, flags, flags2), true, -216340337)
            )
        }
    }
}
