/*
 * Destination content that forwards its view models, tab-change callback, title and the closure's
 * current value to ParcelReader.mainScreen. It ignores the animated scope, the back stack entry
 * and the incoming changed flags.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.animation.AnimatedContentScope
import com.raltevo.android.vhbuildertools.navigation.BackStackEntry
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.State
import com.raltevo.android.vhbuildertools.ui3.ParcelReader
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import com.raltevo.android.vhbuildertools.o0.*

class MainScreenContent(
    private val navigation: NavController,
    private val homeViewModel: HomeViewModel,
    private val rescueViewModel: RescueViewModel,
    private val devicesViewModel: DevicesViewModel,
    private val onChangeTab: Function1<*, *>,
    private val title: String?,
    private val closure: State<*>
) : (AnimatedContentScope, BackStackEntry, Composer, Int) -> Unit {
    // The closure is read on every invocation, so each call passes its current value, and a value
    // that is neither a String nor null makes the cast throw. The changed argument is not
    // forwarded; the fixed value 4680 is passed instead.
    override fun invoke(scope: AnimatedContentScope, entry: BackStackEntry, composer: Composer, changed: Int) {
        // The argument order differs from the constructor: the closure string comes before
        // onChangeTab and title. The closure holds the failed request's id, null while none failed.
        ParcelReader.mainScreen(
            navigation,
            homeViewModel,
            rescueViewModel,
            devicesViewModel,
            closure.value as String?,
            onChangeTab,
            title,
            composer,
            4680
        )
    }
}
