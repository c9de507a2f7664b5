/*
 * A navigator registered under the name "navigation". Its createDestination builds a
 * ComposeNavGraph bound to this navigator, and all other behavior comes from GraphNavigator.
 */
package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.nav.GraphNavigator
import androidx.navigation.NavGraph
import com.raltevo.android.vhbuildertools.nav.NavigatorName
import androidx.navigation.NavigatorProvider

@NavigatorName("navigation")
class NavGraphNavigator(navigatorProvider: NavigatorProvider) : GraphNavigator(navigatorProvider) {
    override fun createDestination(): NavGraph = ComposeNavGraph(this)
}
