/*
 * Holds a last-position state, update text, an optional position label and latitude/longitude.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

data class TagLastPosition(
    val type: TagLastPositionType,
    val lastUpdate: String,
    val position: String?,
    val lat: Double,
    val lon: Double
) {
    /**
     * Only SUCCESS marks the position as clickable; the other states pass false.
     */
    enum class TagLastPositionType(val isPositionClickable: Boolean) {
        SUCCESS(true),
        NOT_FOUND(false),
        ERROR(false),
        LOADING(false);
    }
}
