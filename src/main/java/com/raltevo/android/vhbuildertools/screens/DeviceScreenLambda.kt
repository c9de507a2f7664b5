/*
 * Shows one of two home pages chosen by page. A page of 0 gives HomeTagPage with the devices view
 * model, text and items. Any other value, negative ones included, gives HomeRescuePage with the
 * rescue model and text. Both pages share the same x0 items and navigator.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.ui3.HomeRescuePage
import com.raltevo.android.vhbuildertools.ui3.HomeTagPage
import com.raltevo.android.vhbuildertools.lambdas2.x0
import com.raltevo.android.vhbuildertools.lambdas3.k0

import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun DeviceScreenLambda(
    navController: k0,
    homeModel: HomeViewModel,
    devicesModel: DevicesViewModel,
    selectedItem: (Any) -> Unit,
    devicesText: String,
    items: x0,
    homeIsRouteSelectable: RescueViewModel,
    rescueText: String,
    page: Int
) {
    if (page == 0) {
        // the click handler is only recreated when the selection callback changes; it hands the
        // home navigator its flag (false: the requirements, not the onboarding)
        val onSelect = remember(selectedItem) { { selectedItem(false) } }
        HomeTagPage(navController, homeModel, devicesModel, onSelect, devicesText, items)
    } else {
        // Each click builds a fresh NavigationRouteAction with selector 2 and runs it; the account
        // token is read anew on every recomposition of this branch.
        HomeRescuePage(
            homeIsRouteSelectable,
            { NavigationRouteAction(navController, 2)() },
            homeModel.getAccountToken(),
            items,
            rescueText
        )
    }
}
