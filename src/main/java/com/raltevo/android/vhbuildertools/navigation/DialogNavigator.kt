package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.nav.NavBackStackEntry
import com.raltevo.android.vhbuildertools.nav.NavOptions
import com.raltevo.android.vhbuildertools.nav.Navigator
import com.raltevo.android.vhbuildertools.nav.NavigatorName

@NavigatorName("dialog")
class DialogNavigator : Navigator<DialogDestination>() {

    override fun createDestination(): DialogDestination {
        return DialogDestination(
            this,
            DialogNavigatorLambdas.defaultContent
        )
    }

    override fun entries(list: List<NavBackStackEntry>, options: NavOptions?) {
        // Entries are pushed in list order, so the last one ends up on top.
        list.forEach { entry ->
            state.push(entry)
        }
    }

    override fun entry(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
        // Read after popWithTransition. If popUpTo is not in stackedEntries, the index is -1 and
        // every stacked entry is popped.
        val index = state.stackedEntries.value.indexOf(popUpTo)
        // Every entry above the popped one is popped as well.
        state.stackedEntries.value.forEachIndexed { indexQ, elementQ ->
            if (indexQ > index) {
                state.pop(elementQ)
            }
        }
    }
}
