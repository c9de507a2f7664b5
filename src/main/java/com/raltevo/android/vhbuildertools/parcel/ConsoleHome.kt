/*
 * Shows the SDK console's home screen. TripsScreen runs the ConsoleHome composable inside the
 * caller's composer. ConsoleHome loads device info once per model and then reads the model's pair
 * and trip state on each recomposition. It offers navigation to four console routes and starts
 * either trip simulation in the scope obtained for the model. simulationMessage turns a
 * SimulationStatus into the string resource shown.
 */
package com.raltevo.android.vhbuildertools.parcel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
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
import com.raltevo.android.vhbuildertools.simulation.DeviceInfoLoader
import com.raltevo.android.vhbuildertools.simulation.HistoricalSimulation
import com.raltevo.android.vhbuildertools.simulation.RealtimeSimulation
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The SDK console's home (route sampleApp/sampleAppHome): this device's SDK id and user, the last
 * simulation state, the console's other screens, the two trip simulations and the way back.
 */
fun ParcelReader.TripsScreen(model: LsdkTripViewModel, navController: NavController, onBack: Function0<*>, composer: Composer, changed: Int) {
    // The lambda is cast to (Composer, Int) -> Unit and invoked directly, so the body composes
    // into the composer passed in; changed is ignored and 0 is passed instead.
    val content: @Composable () -> Unit = { ConsoleHome(model, navController) { onBack() } }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun ConsoleHome(model: LsdkTripViewModel, navController: NavController, onBack: () -> Unit) {
    // Keyed on model, so loading runs on first composition and again only when a different model
    // instance is passed, not on every recomposition.
    LaunchedEffect(model) { DeviceInfoLoader(model).load() }
    // Simulations launch in this scope rather than one bound to this composable, so leaving the
    // screen does not cancel them through Compose.
    val scope = ViewModelScopes.scopeOf(model)
    Column(Modifier.padding(16.dp)) {
        Text(model.tripPairState.value.deviceId)
        Text(model.tripPairState.value.userName)
        // A Success whose value is not a SimulationStatus shows nothing, as does any other result
        // type.
        when (val state = model.selectedTripState.value) {
            is LsdkResult.Success<*> -> (state.value as? SimulationStatus)?.let { Text(stringResource(simulationMessage(it))) }
            is LsdkResult.Error -> Text(state.message)
        }
        TextButton(onClick = { navController.navigate("sampleApp/localTrips") }) { Text("localTrips") }
        TextButton(onClick = { navController.navigate("sampleApp/uploadedTrips") }) { Text("uploadedTrips") }
        TextButton(onClick = { navController.navigate("sampleApp/settings") }) { Text("settings") }
        TextButton(onClick = { navController.navigate("sampleApp/logMessages") }) { Text(stringResource(R.string.open_log_messages)) }
        // The empty callbacks discard any progress the simulations report.
        TextButton(onClick = { scope.launch { RealtimeSimulation.start(model) {} } }) { Text("realtime_simulation") }
        TextButton(onClick = { scope.launch { HistoricalSimulation(model) { _, _ -> }.run() } }) { Text("historical_simulation") }
        TextButton(onClick = onBack) { Text("back") }
    }
}

/** The message of each simulation step the home shows. */
private fun simulationMessage(status: SimulationStatus): Int = when (status) {
    // Any status not listed here, such as SIMULATE_HISTORICAL, falls to the historical-success
    // message.
    SimulationStatus.SIMULATION_START -> R.string.settings_trip_simulation_start_success
    SimulationStatus.SIMULATION_LOADING -> R.string.settings_trip_simulation_loading
    SimulationStatus.SIMULATION_REALTIME_PROCESSING -> R.string.settings_trip_simulation_realtime_processing
    SimulationStatus.SIMULATE_REALTIME -> R.string.settings_trip_realtime_simulation_success
    else -> R.string.settings_trip_historical_simulation_success
}
