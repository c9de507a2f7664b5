/*
 * Lays out the uploaded-trip list. refreshIndicatorBox wraps a header and the trips' panel in a
 * pull-to-refresh box. LoadingOrUploadedCard draws one row per trip from a UITripsState.
 * LocalUploadedTripOpener carries the tap handler from the screen down to each row. Rows come only
 * from a Success whose value is a list, and only its TripDetailUiState items are drawn. An Error
 * result is shown in the snackbar once for each distinct result.
 */
package com.raltevo.android.vhbuildertools.tripupload

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import com.raltevo.android.vhbuildertools.screen.PanelLambda
import com.raltevo.android.vhbuildertools.tripdetail.TripDetailUiState
import com.raltevo.android.vhbuildertools.transition.UITripsState
import eu.obvavik.lsdk.api.LsdkResult
import it.nornevel.tag.R

/** What a tapped uploaded trip opens (its processed detail): the route's trip detail model provides it. */
val LocalUploadedTripOpener = compositionLocalOf<(String) -> Unit> { {} }

/**
 * The uploaded trips' content ([TripListContent] and [PanelLambda] draw through it): a box
 * refreshed by pulling, with the header (back, upload, the trips' count) and the trips' card.
 */
object UploadedTripsContent {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun refreshIndicatorBox(
        padding: ChipPadding,
        onBack: () -> Unit,
        snackbar: SnackbarHostState,
        count: Int,
        uiState: UITripsState,
        isLoading: Boolean,
        onUpload: () -> Unit,
    ) {
        // isLoading drives the refresh indicator. Pulling calls onUpload, the same action as the
        // upload button, so a refresh and an upload start the same work.
        PullToRefreshBox(isLoading, onUpload, Modifier.padding(padding)) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Row {
                    TextButton(onClick = onBack) { Text(stringResource(R.string.back_button)) }
                    TextButton(onClick = onUpload) { Text(stringResource(R.string.upload_button)) }
                }
                // count fills the number_trips format. It is passed in by the caller, not counted
                // from uiState.
                Text(stringResource(R.string.number_trips, count))
                // The trips' card is drawn from uiState and given the same snackbar host, so its
                // messages appear on this screen.
                PanelLambda(uiState, snackbar, 16f, 0, 0)(currentComposer, 0)
            }
        }
    }

    /** The remote trips, a row each (a tap opens its detail); a failed load is told in the snackbar. */
    fun LoadingOrUploadedCard(source: UITripsState, snackbar: SnackbarHostState, padding: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { TripsCard(source, snackbar, padding) }
        // The cast passes the caller's composer to the composable lambda, as in TripDetailScreen.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun TripsCard(source: UITripsState, snackbar: SnackbarHostState, padding: Float) {
    val result = source.tripsResult
    // The effect is keyed on the result, so a new Error shows its message again. Recomposing with
    // the same error does not repeat it.
    if (result is LsdkResult.Error) LaunchedEffect(result) { snackbar.showSnackbar(result.message) }
    // The opener is read during composition, and each row's click captures it.
    val open = LocalUploadedTripOpener.current
    Column(Modifier.padding(horizontal = padding.dp)) {
        // The spinner and the rows come from separate fields, so the spinner can show above rows
        // that are already loaded.
        if (source.loadingState) CircularProgressIndicator()
        ((result as? LsdkResult.Success<*>)?.value as? List<*>).orEmpty().filterIsInstance<TripDetailUiState>().forEach { row ->
            val id = row.trip?.tripId.orEmpty()
            // A row whose trip or tripId is null still calls open, with an empty id.
            Column(Modifier.fillMaxWidth().clickable { open(id) }.padding(vertical = 8.dp)) {
                Text("${stringResource(R.string.trip_id)}: $id")
                // When the row has no trip, the status text reads null.
                Text("${stringResource(R.string.trip_status)}: ${row.trip?.status}")
            }
        }
    }
}
