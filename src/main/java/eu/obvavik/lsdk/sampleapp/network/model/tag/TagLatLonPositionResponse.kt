/*
 * Builds a TagLastPosition from a response that carries only coordinates and an update time,
 * taking the address text from the caller. Both coordinates must be non-null for a SUCCESS result.
 * If either is null, or building the result throws, an ERROR entry comes back with empty text and
 * zero coordinates.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

import java.text.SimpleDateFormat
import java.util.Locale

data class TagLatLonPositionResponse(
    val lastUpdate: Long,
    val lat: Double?,
    val lon: Double?
) {

    /**
     * geocoderAddress may be null and is passed into the result unchanged.
     */
    fun toModel(geocoderAddress: String?): TagLastPosition {

        return lat?.let { currentLat ->
            lon?.let { currentLon ->
                try {
                    val sdf = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ITALY)
                    val date = lastUpdate?.let { item ->
                        try {
                            // Treats the Long as epoch milliseconds, shown as day/month/year -
                            // hours:minutes.
                            sdf.format(item)
                        } catch (ex: Exception) {
                            "N.D."
                        }
                    } ?: "N.D."

                    TagLastPosition(
                        TagLastPosition.TagLastPositionType.SUCCESS,
                        date,
                        geocoderAddress,
                        currentLat,
                        currentLon
                    )
                } catch (exc: Exception) {
                    TagLastPosition(
                        TagLastPosition.TagLastPositionType.ERROR, "", "", 0.0, 0.0
                    )
                }
            }
        } ?: TagLastPosition(
            TagLastPosition.TagLastPositionType.ERROR, "", "", 0.0, 0.0
        )
    }
}
