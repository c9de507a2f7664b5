package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.nav.GraphNavigator
import com.raltevo.android.vhbuildertools.nav.NavGraph
import com.raltevo.android.vhbuildertools.nav.NavigatorName
import com.raltevo.android.vhbuildertools.nav.NavigatorState

@NavigatorName("navigation")
class NavGraphNavigator(navigatorState: NavigatorState) : GraphNavigator(navigatorState) {
    /**
     * Graphs created through the "navigation" navigator are always ComposeNavGraph instances.
     */
    override fun createDestination(): NavGraph = ComposeNavGraph(this)
}
