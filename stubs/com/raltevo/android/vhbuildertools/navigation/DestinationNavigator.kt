/*
 * Jetpack Navigation's NavDestination under the name Destination, and stand-ins for what the per-entry
 * step of Navigator.navigate (a private lambda in the served library, copied into lambda.MultiLambda)
 * reads: the navigator (navigating to a destination, its state), and the controller's state behind it
 * (context, host lifecycle state, view-model store provider), which the served library keeps private.
 */
package com.raltevo.android.vhbuildertools.navigation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider

typealias Destination = NavDestination

interface DestinationNavigator {
    /** The destination navigated to, null when the navigation did not happen. */
    fun navigate(destination: NavDestination): NavDestination?

    fun state(): NavigatorStateHolder
}

class NavigatorStateHolder(val controllerState: ControllerState)

class ControllerState(val context: Context?, val viewModel: NavViewModelStoreProvider?, private val lifecycleState: Lifecycle.State) {
    fun hostLifecycleState(): Lifecycle.State = lifecycleState
}
