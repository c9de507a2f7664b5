/*
 * Flattens an SDK event and its location fix into a sync record with short field names. The
 * companion factory takes identity and timestamp from the event and measurements from the
 * location. It packs the remaining provider details into a JSON string through the given
 * serializer.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.location

import com.raltevo.android.vhbuildertools.serialization.JsonSerializer

import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkLocation

data class LocationDto(
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val lat: Double?,
    val lon: Double?,
    val acc: Float?,
    val time: Long?,
    val alt: Double?,
    val speed: Float?,
    val bear: Float?,
    val altAcc: Float?,
    val speedAcc: Float?,
    val bearAcc: Float?,
    val b: Int?,
    val lsdkExtra: String?
) {
    companion object {
        /**
         * Maps tripUuid to tripId, uuid to id and eventDatetime to ts, while time keeps the
         * location's own time, so ts and time come from different sources and may differ.
         */
        fun from(event: LsdkEvent, loc: LsdkLocation, gson: JsonSerializer) = LocationDto(
            tripId = event.tripUuid,
            id = event.uuid,
            ts = event.eventDatetime,
            lat = loc.lat,
            lon = loc.lon,
            acc = loc.accuracy,
            time = loc.time,
            alt = loc.altitude,
            speed = loc.speed,
            bear = loc.bearing,
            altAcc = loc.verticalAccuracy,
            speedAcc = loc.speedAccuracy,
            bearAcc = loc.bearingAccuracy,
            b = loc.battery,
            // Provider details are serialized to JSON and carried as the extra payload
            lsdkExtra = gson.toJson(
                LocationDtoExtra(
                    loc.provider,
                    loc.elapsedRealtimeNanos,
                    loc.elapsedRealtimeUncertaintyNanos,
                    loc.isFromMockProvider
                )
            )
        )
    }
}
