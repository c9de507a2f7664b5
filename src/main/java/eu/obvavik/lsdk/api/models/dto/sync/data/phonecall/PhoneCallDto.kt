/*
 * Carries one phone call record; every field, including its type, is nullable.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.phonecall

internal data class PhoneCallDto(
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val value: String?,
    val type: PhoneCallType?,
)
