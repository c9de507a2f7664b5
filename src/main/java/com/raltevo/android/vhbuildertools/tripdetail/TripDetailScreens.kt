package com.raltevo.android.vhbuildertools.tripdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.simulation.loadTripDataCoroutine
import com.raltevo.android.vhbuildertools.tripupload.UploadedTripsFlowAction
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The console's uploaded trips (route sampleApp/uploadedTrips): the SDK's remote trips of the last
 * thirty days, loaded on opening and on upload; a trip opens its processed detail (its events).
 */
object TripDetailScreens {
    fun TripDetailScreen(navController: NavController, model: LsdkTripViewModel, detail: LsdkTripDetailViewModel, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { UploadedTrips(model, detail) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun UploadedTrips(model: LsdkTripViewModel, detail: LsdkTripDetailViewModel) {
    val load = UploadedTripsFlowAction(model)
    LaunchedEffect(model) { load() }
    val trips = (model.tripListState.value.tripsResult as? LsdkResult.Success<*>)?.value as? List<*>
    LazyColumn(Modifier.padding(16.dp)) {
        item { TextButton(onClick = load) { Text(stringResource(R.string.upload_button)) } }
        item { Text(stringResource(R.string.number_trips, trips.orEmpty().size)) }
        detail.selectedTrip.value?.let { item { Text("${stringResource(R.string.trip_events)}: ${it.events.size}") } }
        items(trips.orEmpty().filterIsInstance<TripDetailUiState>()) { row ->
            val id = row.trip?.tripId.orEmpty()
            Column(Modifier.fillMaxWidth().clickable {
                detail.isLoading.value = true
                ViewModelScopes.scopeOf(detail).launch { loadTripDataCoroutine(detail, id) }
            }.padding(vertical = 8.dp)) {
                Text("${stringResource(R.string.trip_id)}: $id")
                Text("${stringResource(R.string.trip_status)}: ${row.trip?.status}")
            }
        }
    }
}
