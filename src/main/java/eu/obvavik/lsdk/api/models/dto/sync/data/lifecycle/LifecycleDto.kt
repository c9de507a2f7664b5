/*
 * Holds one lifecycle event record for sync, with every field except type nullable.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.lifecycle

data class LifecycleDto(
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val value: String?,
    val type: String,
    val battery: Int?,
    val lsdkExtra: String?
)
