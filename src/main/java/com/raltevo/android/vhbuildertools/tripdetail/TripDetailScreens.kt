/*
 * Shows the uploaded-trip route. The list model's trips are loaded when the screen opens, and the
 * rows come from its latest successful result. The screen also supplies the tap handler that each
 * row reaches through LocalUploadedTripOpener. A tap marks the detail model as loading and loads
 * the chosen trip in that model's scope. Once the detail model holds a selected trip, its event
 * count shows above the list. TripDetailScreen is the entry point that receives an explicit
 * composer and runs UploadedTrips with it.
 */
package com.raltevo.android.vhbuildertools.tripdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.simulation.loadTripDataCoroutine
import com.raltevo.android.vhbuildertools.tripupload.LocalUploadedTripOpener
import com.raltevo.android.vhbuildertools.tripupload.ScreenSlotContent
import com.raltevo.android.vhbuildertools.tripupload.TripListContent
import com.raltevo.android.vhbuildertools.tripupload.UploadTripsCoroutine
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The console's uploaded trips (route sampleApp/uploadedTrips): the SDK's remote trips of the last
 * thirty days, loaded on opening, on upload and on a pull ([TripListContent] in a scaffold whose
 * snackbars [ScreenSlotContent] shows); a trip opens its processed detail (its events).
 */
object TripDetailScreens {
    fun TripDetailScreen(navController: NavController, model: LsdkTripViewModel, detail: LsdkTripDetailViewModel, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { UploadedTrips(navController, model, detail) }
        // A composable lambda takes the composer and a changed mask as trailing parameters. This
        // cast exposes them so the lambda can run in the caller's composition.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun UploadedTrips(navController: NavController, model: LsdkTripViewModel, detail: LsdkTripDetailViewModel) {
    // The effect is keyed on model, so the load runs once on entering and again only if a
    // different model is passed.
    LaunchedEffect(model) { UploadTripsCoroutine(model)() }
    val snackbar = remember { SnackbarHostState() }
    // Any result other than a Success holding a List, such as an error or a pending load, gives an
    // empty list. derivedStateOf rereads tripListState, so the rows follow each new result.
    val trips = remember(model) { derivedStateOf { ((model.tripListState.value.tripsResult as? LsdkResult.Success<*>)?.value as? List<*>).orEmpty() } }
    // isLoading is set before the launch so the detail shows loading straight away. The load runs
    // in the detail model's scope, not in a composition scope.
    val open: (String) -> Unit = { id ->
        detail.isLoading.value = true
        ViewModelScopes.scopeOf(detail).launch { loadTripDataCoroutine(detail, id) }
    }
    // Under this provider every row's tap reaches open. Outside it, the default opener does
    // nothing.
    CompositionLocalProvider(LocalUploadedTripOpener provides open) {
        Scaffold(snackbarHost = { ScreenSlotContent(snackbar, 0).renderContent() }) { padding ->
            Column {
                // Nothing shows here until the detail model holds a selected trip.
                detail.selectedTrip.value?.let { Text("${stringResource(R.string.trip_events)}: ${it.events.size}") }
                TripListContent(navController, snackbar, trips, model, model.tripListState, model.loadingState).invoke(padding)
            }
        }
    }
}
