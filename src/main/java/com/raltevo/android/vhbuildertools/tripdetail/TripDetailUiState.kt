package com.raltevo.android.vhbuildertools.tripdetail

import eu.obvavik.lsdk.api.models.ProcessedTrip

/**
 * A remote (processed) trip as the console shows it, in the uploaded-trip list and in the trip
 * detail: the trip itself and its events. A trip without events shows an empty list.
 */
class TripDetailUiState(val trip: ProcessedTrip?) {
    val events: List<EventSummary> = trip?.events.orEmpty().map { EventSummary(it) }
}
