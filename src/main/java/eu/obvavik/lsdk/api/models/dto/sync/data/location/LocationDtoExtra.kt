/*
 * Carries extra location fields, each nullable so it may be absent.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.location

internal data class LocationDtoExtra(
    val prv: String?,
    val nanos: Long?,
    val nanosUncertainty: Double?,
    val mock: Boolean?,
)
