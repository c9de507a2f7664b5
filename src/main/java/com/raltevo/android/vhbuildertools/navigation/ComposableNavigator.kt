package com.raltevo.android.vhbuildertools.navigation

import androidx.navigation.Navigator.Extras
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.nav.NavBackStackEntry
import androidx.navigation.NavOptions
import com.raltevo.android.vhbuildertools.nav.Navigator
import com.raltevo.android.vhbuildertools.nav.NavigatorName

@NavigatorName("composable")
class ComposableNavigator : Navigator<ComposeDestination>() {

    override fun createDestination(): ComposeDestination {
        return ComposeDestination(
            this,
            ComposableNavigatorLambdas.defaultContent
        )
    }

    val isTransitioning = ComposeHelpers.mutableStateOf(false)

    private fun changes(navBackStackEntry: NavBackStackEntry) {
        val navigatorState = state
        val currentBackStack = navigatorState.backStack
        val inBackStack = currentBackStack.value.any { it === navBackStackEntry }
        val transitions = navigatorState.transitionsInProgress

        // Entries already present in both collections are left alone.
        if (inBackStack && transitions.value.any { it === navBackStackEntry }) {
            return
        }
        // The entry on top of the back stack and the new entry both go into transition.
        val pending = currentBackStack.value.lastOrNull()
        if (pending != null) {
            navigatorState.prepareForTransition(pending)
        }
        navigatorState.prepareForTransition(navBackStackEntry)
        // The entry is pushed only once both are in transition.
        navigatorState.push(navBackStackEntry)
    }

    override fun navigate(list: List<NavBackStackEntry>, options: NavOptions?, extras: Extras?) {
        list.forEach { navBackStackEntry ->
            changes(navBackStackEntry)
        }
        // Reset only after every entry in the list is handled; popBackStack() sets it back to true when a
        // pop starts.
        isTransitioning.value = false
    }

    override fun popBackStack(navBackStackEntry: NavBackStackEntry, popped: Boolean) {
        state.popWithTransition(navBackStackEntry, popped)
        isTransitioning.value = true
    }
}
