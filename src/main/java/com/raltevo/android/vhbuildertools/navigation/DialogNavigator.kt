package com.raltevo.android.vhbuildertools.navigation

import androidx.navigation.Navigator.Extras
import com.raltevo.android.vhbuildertools.nav.NavBackStackEntry
import androidx.navigation.NavOptions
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

    override fun navigate(list: List<NavBackStackEntry>, options: NavOptions?, extras: Extras?) {
        // Entries are pushed in list order, so the last one ends up on top.
        list.forEach { entry ->
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
        // Read after popWithTransition. If popUpTo is not in transition, the index is -1 and every
        // entry in transition completes.
        val index = state.transitionsInProgress.value.indexOf(popUpTo)
        // Every entry in transition above the popped one completes its transition.
        state.transitionsInProgress.value.forEachIndexed { indexQ, elementQ ->
            if (indexQ > index) {
                state.markTransitionComplete(elementQ)
            }
        }
    }
}
