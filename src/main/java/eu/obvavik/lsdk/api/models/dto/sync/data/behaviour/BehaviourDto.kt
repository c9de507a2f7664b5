/*
 * Immutable value holder for one behaviour event; only the trip id, event id and timestamp may be
 * null.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.behaviour

import eu.obvavik.lsdk.api.models.STBehaviourEvent

data class BehaviourDto(
    val tripId: String?,
    val id: String?,
    val ts: Long?,
    val type: STBehaviourEvent.BehaviourEventType,
    val value: Double,
    val duration: Int,
    val deltaSpeed: Int,
    val severityLevel: String,
    val index: Int,
)
