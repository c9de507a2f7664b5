/*
 * Names the activity kinds a decoded reading can take, with UNKNOWN as fallback.
 */
package eu.obvavik.lsdk.api.models.dto

enum class DecodedActivityType {
    STILL,
    WALKING,
    RUNNING,
    IN_VEHICLE,
    ON_BICYCLE,
    UNKNOWN,
}
