package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/**
 * Stands in, in the root graph (NavHostContentLambda), for a route's content whose first-commit
 * screen does not compile yet: the route stays registered and draws nothing. Each user imports it
 * under the real content's name, so the real screen comes back by changing that one import. As a
 * route's content it is a four-argument lambda (the arity a composable lambda's call checks).
 */
class PendingRoute(vararg parts: Any?) : kotlin.jvm.internal.Lambda<Unit>(4),
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit, (Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {}

    override fun invoke(composer: Composer, changed: Int) {}
}
