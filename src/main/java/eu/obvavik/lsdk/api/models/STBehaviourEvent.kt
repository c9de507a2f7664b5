package eu.obvavik.lsdk.api.models

import java.util.UUID

// Represents a driving behaviour event
data class STBehaviourEvent(
    val timestampMillis: Long,
    // Duration of the event
    val duration: Int,
    val type: BehaviourEventType,
    val severityLevel: String,
    val meanAcceleration: Double,
    val deltaSpeed: Int,
    val index: Int,
    val tagInfo: TagInfo,
    var extra: String? = null,
    val id: String = UUID.randomUUID().toString()
) {

    /**
     * extra is a var only so this block can rewrite it. copy() also runs init.
     */
    init {
        // An empty extra is stored as null
        if (extra == "") this.extra = null
    }

    /**
     * Random ids take part in equals, so same-field events differ.
     */
    enum class BehaviourEventType {
        // Hard Brake
        HARD_BRAKE,
        // Strong Acceleration
        STRONG_ACCELERATION,
        // Hard Corner right
        CORNERING_R,
        // Hard Corner left
        CORNERING_L,
        // Unknown behaviour
        UNKNOWN
    }

}
