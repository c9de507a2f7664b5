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
            // Entries neither in progress nor retained are popped from the navigator state.
            if (!navigator.state.transitionsInProgress.value.contains(backstackEntry) &&
                !retainedEntries.contains(backstackEntry)
            ) {
                // An entry still transitioning or retained is left on the stack.
                navigator.state.pop(backstackEntry)
            }
        }
    }
}
