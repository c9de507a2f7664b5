/*
 * Composable step that reads the current trips, UI state and loading flag from their state
 * holders. It hands them to UploadedTripsContent.refreshIndicatorBox together with a navigate-up
 * reference and a refresh action.
 */
package com.raltevo.android.vhbuildertools.tripupload

import androidx.compose.runtime.Composable

import com.raltevo.android.vhbuildertools.tripupload.UploadedTripsContent
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import androidx.navigation.NavController
import com.raltevo.android.vhbuildertools.material.ContentHolder
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.runtime.WritableState
import com.raltevo.android.vhbuildertools.screens.NavigateUpReference
import com.raltevo.android.vhbuildertools.transition.UITripsState

import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

class TripListContent(
    private val listState: NavController,
    private val scaffoldState: ContentHolder,
    private val tripsState: State2<*>,
    private val viewModel: LsdkTripViewModel,
    private val uiState: State2<*>,
    private val isLoading: WritableState
) {
    /**
     * Call only from composition. Each call builds a new NavigateUpReference and a new
     * UploadedTripsFlowAction, so the refresh action always targets this viewModel.
     */
    @Composable
    fun invoke(padding: ChipPadding) {
        // The casts require tripsState to hold a List, uiState a UITripsState and isLoading a
        // Boolean; a null value or any other type throws here. Only the list's size is passed on,
        // so three trips give 3.
        UploadedTripsContent.refreshIndicatorBox(
            padding,
            NavigateUpReference(listState, 0),
            scaffoldState,
            (tripsState.value as List<*>).size,
            uiState.value as UITripsState,
            isLoading.value as Boolean,
            UploadedTripsFlowAction(viewModel)
        )
    }
}
