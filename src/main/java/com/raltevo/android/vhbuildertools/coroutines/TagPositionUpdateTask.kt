/*
 * Turns a tag's latitude and longitude into a displayable last position by reverse-geocoding them
 * to one address line. Geocoding runs on Dispatchers.Default and logs an app event for each
 * outcome, sending every event the same JSON built from the response. Whenever the coordinates,
 * the geocoder or an address is missing, the state is set to a NOT_FOUND position with empty
 * strings and 0.0 coordinates.
 */
package com.raltevo.android.vhbuildertools.coroutines

import android.location.Geocoder
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLatLonPositionResponse
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateTagPosition(response: TagLatLonPositionResponse, model: HomeViewModel) {
    val latitude = response.lat
    val longitude = response.lon
    val extra = model.tracker.toJson(response)

    if (latitude != null && longitude != null) {
        // This block yields null when the geocoder is absent, finds nothing or throws. Any such
        // null leads to the NOT_FOUND fallback below.
        val address = withContext(Dispatchers.Default) {
            try {
                if (!Geocoder.isPresent()) {
                    model.sensing.insertAppLogEvent("geocoder_not_available", extra)
                    return@withContext null
                }
                model.sensing.insertAppLogEvent("geocoder_get_address_started", extra)
                // The lookup asks for at most one result and takes that result's first address
                // line. A null list and an empty list both give null here.
                val result = model.geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1
                )?.firstOrNull()?.getAddressLine(0)
                if (result != null) model.sensing.insertAppLogEvent(
                    "geocoder_get_address_found",
                    extra
                )
                else model.sensing.insertAppLogEvent("geocoder_get_address_not_found", extra)
                return@withContext result
            } catch (e: Exception) {
                model.sensing.insertAppLogEvent("geocoder_get_address_failed", extra)
                ErrorReporter.report(e, AppLogger)
                return@withContext null
            }
        }
        if (address != null) {
            model.lastPositionState.value = response.toModel(address)
        } else {
            model.lastPositionState.value = TagLastPosition(
                TagLastPosition.TagLastPositionType.NOT_FOUND,
                "",
                "",
                0.0,
                0.0
            )
        }
    } else {
        // A response that lacks either coordinate never reaches the geocoder and is treated the
        // same as an address that was not found.
        model.lastPositionState.value = TagLastPosition(
            TagLastPosition.TagLastPositionType.NOT_FOUND,
            "",
            "",
            0.0,
            0.0
        )
    }
}
