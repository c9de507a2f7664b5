/* Jetpack Navigation's NavBackStackEntry.create under the name the merged lambda.MultiLambda calls. */
package com.raltevo.android.vhbuildertools.backstack

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider

object BackStackEntries {
    @JvmStatic
    fun create(context: Context?, destination: NavDestination, arguments: Bundle?, hostLifecycleState: Lifecycle.State, viewModel: NavViewModelStoreProvider?): NavBackStackEntry =
        NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, viewModel)
}
