package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.nav.NavBackStackEntry
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.snapshots.StateList

class DialogEntryCleanup(
    val entries: State2<Set<NavBackStackEntry>>,
    val navigator: DialogNavigator,
    val retainedEntries: StateList<NavBackStackEntry>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // entries.value is read once, so entries added during the loop are not visited; an empty
        // set pops nothing.
        entries.value.forEach { backstackEntry ->
            // Entries no longer on the back stack and not retained complete their transition in the
            // navigator state.
            if (!navigator.state.backStack.value.contains(backstackEntry) &&
                !retainedEntries.contains(backstackEntry)
            ) {
                // An entry still on the back stack or retained is left in transition.
                navigator.state.markTransitionComplete(backstackEntry)
            }
        }
    }
}
