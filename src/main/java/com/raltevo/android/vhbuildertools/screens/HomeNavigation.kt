/*
 * Suspending action that moves the controller to the "home/home" route only when both the
 * data-loaded flag and the ready flag are true at the moment it runs.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.lambdas3.*
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State

class HomeNavigation(
    private val navController: NavController,
    private val isDataLoaded: State<Boolean>,
    private val isReady: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // If either flag is false nothing happens, and isReady is only read here.
        if (isDataLoaded.value && isReady.value) {
            NavigationHelper.navigateTo(navController, "home/home")
        }
    }
}
