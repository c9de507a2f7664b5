/*
 * Navigation Compose's NavGraphBuilder.composable (as m9.g.j) and the screens' view-model factory (as
 * m9.g.n) under the class name a later renaming pass gave them.
 */
package com.raltevo.android.vhbuildertools.navhost

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import com.raltevo.android.vhbuildertools.m9.g

object ComposeNavHost {
    @JvmStatic
    fun composable(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, defaults: Int) =
        g.j(builder, route, arguments, content, defaults)

    @JvmStatic fun viewModelFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory = g.n(owner, composer)
}

/** composable(route) { entry -> content } for a compiled (AnimatedContentScope, NavBackStackEntry, Composer, Int) content class. */
fun NavGraphBuilder.composable(route: String, content: Function4<*, *, *, *, *>) = g.j(this, route, null, content, 126)
