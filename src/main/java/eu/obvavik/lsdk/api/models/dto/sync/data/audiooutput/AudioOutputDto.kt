/*
 * Every field is nullable, so an instance can be built with any subset of values, even none.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.audiooutput

data class AudioOutputDto (
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val value: Boolean?,
    val type: String?,
    val lsdkExtra: String?
)
