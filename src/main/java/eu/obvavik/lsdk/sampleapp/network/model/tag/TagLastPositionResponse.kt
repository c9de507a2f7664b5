/*
 * Turns a tag's last-position response into a TagLastPosition, formatting the update time for
 * display. Any exception while building the result yields an ERROR entry with empty text and zero
 * coordinates.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

import java.text.SimpleDateFormat
import java.util.Locale

data class TagLastPositionResponse(
    val lastUpdate: Long,
    val position: String,
    val lat: Double,
    val lon: Double
) {

    fun toModel(): TagLastPosition {

        return try {
            val sdf = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ITALY)
            val date = lastUpdate?.let { item ->
                try {
                    // Treats the Long as epoch milliseconds; if formatting fails, the date becomes
                    // N.D. and the conversion still succeeds.
                    sdf.format(item)
                } catch (ex: Exception) {
                    "N.D."
                }
            } ?: "N.D."

            TagLastPosition(
                TagLastPosition.TagLastPositionType.SUCCESS,
                date,
                position,
                lat,
                lon
            )
        } catch (exc: Exception) {
            TagLastPosition(
                TagLastPosition.TagLastPositionType.ERROR, "", "", 0.0, 0.0
            )
        }
    }
}
