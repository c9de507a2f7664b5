package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.lambdas2.x0
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

/**
 * The home pager's page content (HomeScreenContent's pager): each page is drawn by
 * DeviceScreenLambda, page 0 the tag with [pageTitle], the others the rescue with [subtitle], both
 * inside the scaffold's [padding].
 */
class HomePageContent(
    private val navController: com.raltevo.android.vhbuildertools.z4.k0,
    private val homeViewModel: HomeViewModel,
    private val devicesViewModel: DevicesViewModel,
    // The Java view of the function type, as HomeScreenContent holds it
    private val onAction: kotlin.jvm.functions.Function1<*, *>,
    // Change flags of the enclosing content lambda
    private val flags: Int,
    private val pageTitle: String,
    private val padding: x0,
    private val dirty: Int,
    private val rescueViewModel: RescueViewModel,
    private val subtitle: String,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val selectedItem = onAction as (Any) -> Unit
        val body: @Composable () -> Unit = {
            DeviceScreenLambda(navController, homeViewModel, devicesViewModel, selectedItem, pageTitle, padding, rescueViewModel, subtitle, page)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
