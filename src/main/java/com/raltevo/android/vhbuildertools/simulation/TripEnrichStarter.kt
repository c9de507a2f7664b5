/*
 * Routes the trip lists from sourceFlow through a TripEnricher, which turns each list into
 * TripSummary entries and passes them on to input. start suspends for as long as the collection
 * runs.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.flow.ActionFlow
import com.raltevo.android.vhbuildertools.flow.FlowCollector
import com.raltevo.android.vhbuildertools.tripdetail.TripSummary
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

class TripEnrichStarter(
    private val input: FlowCollector<List<TripSummary>>,
    private val sourceFlow: ActionFlow<List<LsdkTrip>>,
    private val viewModel: LsdkTripViewModel
) {
    suspend fun start() {
        sourceFlow.collect(TripEnricher(input, viewModel))
    }
}
