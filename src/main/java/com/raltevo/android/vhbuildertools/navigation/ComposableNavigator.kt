package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.nav.NavBackStackEntry
import com.raltevo.android.vhbuildertools.nav.NavOptions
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
        // Only the newest in-progress transition is appended, and it goes in before the new entry
        // so the new entry ends up last.
        val pending = transitions.value.lastOrNull()
        if (pending != null) {
            currentBackStack.updateValue(currentBackStack.value + pending)
        }
        currentBackStack.updateValue(currentBackStack.value + navBackStackEntry)
        // The shared state is pushed only after the local back stack already holds the entry.
        navigatorState.push(navBackStackEntry)
    }

    override fun entries(list: List<NavBackStackEntry>, options: NavOptions?) {
        list.forEach { navBackStackEntry ->
            changes(navBackStackEntry)
        }
        // Reset only after every entry in the list is handled; entry() sets it back to true when a
        // pop starts.
        isTransitioning.value = false
    }

    override fun entry(navBackStackEntry: NavBackStackEntry, popped: Boolean) {
        state.popWithTransition(navBackStackEntry, popped)
        isTransitioning.value = true
    }
}
