/*
 * Carries extra transition fields, all nullable, including a transitionId string.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.transition

internal data class TransitionExtraDto(
    val transitionId: String?,
    val nanos: Long?,
    val value: String?,
    val activityType: String?,
)
