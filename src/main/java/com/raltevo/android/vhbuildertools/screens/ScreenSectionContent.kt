package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.raltevo.android.vhbuildertools.composables2.DialogContentLambda
import com.raltevo.android.vhbuildertools.composables2.EventClickReference
import com.raltevo.android.vhbuildertools.composables2.ScreenActionReference
import com.raltevo.android.vhbuildertools.composables2.ScreenViewModel
import com.raltevo.android.vhbuildertools.transition.UIEvent
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.AllLogsEventsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.TripLogsEventsViewModel
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The content of the console's two log routes (a composable route's scope, back-stack entry,
 * composer and changed flags), chosen by variant: 4 the events of the trip in the entry's
 * "tripID", any other the SDK's log messages and events. Each view model lives in its entry and
 * comes from the activity's factory, so the trip's one reads "tripID" from the entry's arguments.
 */
class ScreenSectionContent(
    private val navController: NavController,
    private val variant: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val entry = p2 as NavBackStackEntry
        val onBack = { navController.popBackStack(); Unit }
        val content: @Composable () -> Unit = {
            val factory = (LocalContext.current as MainActivity).defaultViewModelProviderFactory
            when (variant) {
                4 -> TripEvents(viewModel(entry, factory = factory), onBack)
                else -> AllLogs(viewModel(entry, factory = factory), onBack)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p3 as Composer, 0)
    }
}

/** The trip's events of the features its filters select, newest first as the SDK gives them. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Composable
private fun TripEvents(model: TripLogsEventsViewModel, onBack: () -> Unit) {
    val sensing = (LocalContext.current as MainActivity).sensing
    val events = remember(model) {
        model.uiState.flatMapLatest { (features, _) ->
            sensing.experimentalApis().events().getEventsByTripUuidAsFlow(model.tripId, features.map { LsdkFeature.valueOf(it) })
        }
    }.collectAsState(emptyList()).value
    LogList("${stringResource(R.string.trip_events)}: ${model.tripId}", events, onBack)
}

/** The SDK's log messages and events, as the view model's filters select them. */
@Composable
private fun AllLogs(model: AllLogsEventsViewModel, onBack: () -> Unit) {
    val state = model.uiState.collectAsState(null).value as Pair<*, *>?
    LogList(stringResource(R.string.open_log_messages), (state?.first as List<*>?).orEmpty() + (state?.second as List<*>?).orEmpty(), onBack)
}

/**
 * The rows under a back button and a title. A row's click (EventClickReference) opens the dialog
 * of its extra, closed by its button, or tells that it has none.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun LogList(title: String, rows: List<*>, onBack: () -> Unit) {
    val closeLabel = stringResource(R.string.dismiss_button)
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val state = remember { ScreenViewModel(scope, scrollState, closeLabel, context) }
    val onEventClick = remember(state) { EventClickReference(state) }
    LazyColumn(Modifier.padding(16.dp)) {
        item { TextButton(onClick = onBack) { Text(stringResource(R.string.back_button)) } }
        item { Text(title) }
        items(rows) { row ->
            when (row) {
                is LsdkEvent -> Text("${row.eventType}: ${row.eventValue}", Modifier.clickable {
                    onEventClick(UIEvent(row.eventType.name, row.uuid, row.eventValue, row.eventExtra, row.eventDatetime))
                })
                is LsdkLogMessage -> Text("${row.logType}: ${row.value}", Modifier.clickable {
                    onEventClick(UIEvent(row.logType.name, row.uuid, row.value, row.extra, row.ts))
                })
            }
        }
    }
    if (state.extraDialogShown.value) {
        AlertDialog(
            onDismissRequest = ScreenActionReference(state, 1),
            confirmButton = DialogContentLambda(state, 0) as @Composable () -> Unit,
            title = DialogContentLambda(state, 1) as @Composable () -> Unit,
            text = DialogContentLambda(state, 2) as @Composable () -> Unit,
        )
    }
}
