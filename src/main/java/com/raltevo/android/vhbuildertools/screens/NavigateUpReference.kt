package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.lambdas3.NavController

/**
 * Reference to [NavController.navigateUp]; both modes behave the same.
 */
class NavigateUpReference(
    private val navController: NavController,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // The Boolean returned by navigateUp is dropped to fit () -> Unit.
        navController.navigateUp()
    }
}
