/*
 * Wraps a list of processed trips as one response.
 */
package eu.obvavik.lsdk.api.models

data class TripsResponse (
    val trips: List<ProcessedTrip>
)
