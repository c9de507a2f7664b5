package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.runtime.Composable

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.lambdas3.ComposableInfo
import com.raltevo.android.vhbuildertools.lambdas3.Navigator
import com.raltevo.android.vhbuildertools.layoutui.LayoutScope
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.pairing.Components

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

class TagOnboardingContent(
    private val viewModel: TagViewModel,
    private val navigator: Navigator,
    private val kind: Int
) {
    @Composable
    fun render(scope: LayoutScope, info: ComposableInfo) {
        // Only kind 0 shows the tag screen; every other value, negative included, falls through to
        // the overview.
        when (kind) {
            // A null arguments bundle is read as not onboarding, so the flag defaults to false.
            0 -> Components.TagScreen(viewModel, info.getArguments()?.getBoolean("isOnboarding") ?: false, NavigationRouteAction(navigator, 19))
            else -> ComposeHelpers.TagOverviewScreen(viewModel, NavigationRouteAction(navigator, 20))
        }
    }
}
