package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/**
 * Stands in, in the root graph (NavHostContentLambda), for a route's content whose first-commit
 * screen does not compile yet: the route stays registered and draws nothing. Each user imports it
 * under the real content's name, so the real screen comes back by changing that one import. As a
 * route's content it is a four-argument lambda (the arity a composable lambda's call checks); as a
 * screen's action it does nothing.
 */
class PendingRoute(vararg parts: Any?) : kotlin.jvm.internal.Lambda<Unit>(4),
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit, (Composer, Int) -> Unit, () -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {}

    override fun invoke(composer: Composer, changed: Int) {}

    override fun invoke() {}
}

/**
 * Stands in, in ScreenLambda, for the objects holding the first-commit screens and components it
 * calls that do not compile yet (the filter chip and its spacing): each is
 * imported under that object's name and draws nothing, so the real one comes back by its import.
 */
object PendingScreens {
    fun SelectableChip(vararg parts: Any?) {}

    fun spacer(vararg parts: Any?) {}

    /** The filter chip's item type. */
    class Item
}
