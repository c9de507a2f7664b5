/*
 * Supplies the content for one of two tag routes, chosen by kind: 0 shows the pairing screen, and
 * any other value shows the overview screen. Each screen receives the view model and a
 * NavigationRouteAction built from the navigator with its own fixed route code.
 */
package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer

import com.raltevo.android.vhbuildertools.tagscreen.TagScreens
import com.raltevo.android.vhbuildertools.lambdas3.ComposableInfo
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class TagOnboardingContent(
    private val viewModel: TagViewModel,
    private val navigator: NavController,
    private val kind: Int
) : Function4<AnimatedContentScope, ComposableInfo, Composer, Int, Unit> {
    /** The content of a root-graph route. */
    override fun invoke(scope: AnimatedContentScope, info: ComposableInfo, composer: Composer, changed: Int) {
        when (kind) {
            // If the arguments bundle is missing, isOnboarding defaults to false.
            0 -> TagScreens.TagPairingScreen(viewModel, info.arguments?.getBoolean("isOnboarding") ?: false, NavigationRouteAction(navigator, 19), composer, 0)
            else -> TagScreens.TagOverviewScreen(viewModel, NavigationRouteAction(navigator, 20), composer, 0)
        }
    }
}
