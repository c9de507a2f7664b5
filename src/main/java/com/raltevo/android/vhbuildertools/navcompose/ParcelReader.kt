package com.raltevo.android.vhbuildertools.navcompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.config2.LoginInsertData
import com.raltevo.android.vhbuildertools.simulation.TripEnrichStarter
import com.raltevo.android.vhbuildertools.tripdetail.TripSummary
import com.raltevo.android.vhbuildertools.trips.TripInfoLambda
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * The content of two console routes (a composable route's scope, back-stack entry, composer and
 * changed flags), chosen by variant: 3 the local trip list, any other the SDK settings (the first
 * commit's screens.ParcelReader.SettingsScreen); and of the
 * login's insert-data step (variant 1, lambda.RouteLambda's login graph).
 */
class ParcelReader(
    private val variant: Int,
    private val navController: NavController,
    private val model: Any,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val content: @Composable () -> Unit = when (variant) {
            1 -> { { LoginInsertData(navController as NavHostController, model as LoginViewModel) } }
            3 -> { { LocalTrips(model as LsdkTripViewModel, navController) } }
            else -> { { com.raltevo.android.vhbuildertools.screens.ParcelReader.SettingsScreen(model as LsdkSettingsViewModel, currentComposer, 0) } }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p3 as Composer, 0)
    }
}

/**
 * The SDK's local trips (at most 100, newest first), each enriched with its locations and
 * distractions, drawn by the first commit's trips.TripInfoLambda; a row opens that trip's events.
 */
@Composable
internal fun LocalTrips(model: LsdkTripViewModel, navController: NavController) {
    val rows = remember(model) { mutableStateOf(emptyList<TripSummary>()) }
    LaunchedEffect(model) {
        TripEnrichStarter(FlowCollector { rows.value = it }, model.trips.filterNotNull(), model).start()
    }
    LazyColumn(Modifier.padding(16.dp)) {
        item { Text(stringResource(R.string.number_trips, rows.value.size)) }
        items(rows.value) { row ->
            Column(Modifier.fillMaxWidth().clickable { navController.navigate("sampleApp/events/${row.tripUuid}") }.padding(vertical = 8.dp)) {
                // The first commit's trip details of a local trip (id, type, status, start, locations, events, device).
                TripInfoLambda(row, null, true, 3).invoke(currentComposer, 0)
            }
        }
    }
}
