package com.raltevo.android.vhbuildertools.navcompose

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.raltevo.android.vhbuildertools.m9.g
import com.raltevo.android.vhbuildertools.parcel.TripsScreen
import com.raltevo.android.vhbuildertools.screens.ScreenSectionContent
import com.raltevo.android.vhbuildertools.tripdetail.TripDetailScreens
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

/**
 * Stands in, in the console's NavHost (z.i), for RouteLambda's sampleApp graph (its tag 5) while
 * RouteLambda does not compile: the same six routes with the same contents, the home's and the
 * uploaded trips' drawn as screens.ScreenLambda's variants 1 and 2 draw them. z.i imports it under
 * RouteLambda's name, so the real graph comes back by changing that one import.
 */
class ConsoleRoutes(
    private val model: Any?,
    private val navController: Any?,
    private val onBack: Any?,
    private val detail: Any?,
    private val settings: Any?,
    private val tag: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val nav = p1 as NavGraphBuilder
        val model = model as LsdkTripViewModel
        val navController = navController as NavController
        g.j(nav, "sampleApp/sampleAppHome", null, Route { c -> com.raltevo.android.vhbuildertools.parcel.ParcelReader.TripsScreen(model, navController, onBack as Function0<*>, c, 72) }, 126)
        g.j(nav, "sampleApp/uploadedTrips", null, Route { c -> TripDetailScreens.TripDetailScreen(navController, model, detail as LsdkTripDetailViewModel, c, 584) }, 126)
        g.j(nav, "sampleApp/localTrips", null, ParcelReader(3, navController, model), 126)
        g.j(nav, "sampleApp/settings", null, ParcelReader(4, navController, settings as LsdkSettingsViewModel), 126)
        // {tripID} is a path argument, filled from the route used when navigating here.
        g.j(nav, "sampleApp/events/{tripID}", null, ScreenSectionContent(navController, 4), 126)
        g.j(nav, "sampleApp/logMessages", null, ScreenSectionContent(navController, 5), 126)
        return Unit
    }

    /** A route's content (scope, back-stack entry, composer, changed flags) drawing [draw]. */
    private class Route(private val draw: (Composer) -> Unit) : Function4<Any?, Any?, Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = draw(p3 as Composer)
    }
}
