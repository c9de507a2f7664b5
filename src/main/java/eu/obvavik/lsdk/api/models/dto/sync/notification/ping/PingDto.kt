/*
 * Pairs a trip id with a timestamp; either one may be null.
 */
package eu.obvavik.lsdk.api.models.dto.sync.notification.ping

internal data class PingDto(
    val tripId: String?,
    val timestamp: Long?
)
