/*
 * Turns each incoming list of trips into TripSummary entries and passes the resulting list to the
 * downstream collector. Trips whose syncedFirehose is 1 are skipped.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.flow.FlowCollector
import com.raltevo.android.vhbuildertools.tripdetail.TripSummary
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.utils.ConverterUtils

class TripEnricher(
    private val downstream: FlowCollector<List<TripSummary>>,
    private val viewModel: LsdkTripViewModel
) : FlowCollector<List<LsdkTrip>> {

    override suspend fun emit(value: List<LsdkTrip>) {
        // Each kept trip is looked up again by uuid, and its location events and distraction count
        // are fetched. For three trips with one marked synced, two summaries are emitted, in input
        // order.
        val trips = value
            .filter { it.syncedFirehose != 1 }
            .map { trip ->
                val lsdkTrip = viewModel.sensing.experimentalApis().trips().getByUuid(trip.uuid)
                val events = viewModel.sensing.experimentalApis().events().getLocationEventsByTripUuid(lsdkTrip.uuid)
                val locations = ConverterUtils.convertToLsdkLocations(events, viewModel.serializer)
                val distractions = viewModel.sensing.experimentalApis().distractions().getNumberOfDistractionsByTripUuid(trip.uuid)
                TripSummary(trip, locations, distractions)
            }

        // This is emitted once per incoming list, even when every trip was filtered out and the
        // list is empty.
        downstream.emit(trips)
    }
}
