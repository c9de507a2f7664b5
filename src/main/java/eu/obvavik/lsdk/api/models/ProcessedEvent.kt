/*
 * Describes one processed event with start and end timestamps, a type, a duration and a
 * distraction flag; how it started and closed may be null.
 */
package eu.obvavik.lsdk.api.models

data class ProcessedEvent(
    val id: String,
    val start_ts: Long,
    val end_ts: Long,
    val type: Type,
    val duration: Double,
    val is_distraction: Boolean,
    val closed_by: CloseType?,
    val started_by: StartType?
) {
    /**
     * PHONE_CALL is the only event type.
     */
    enum class Type {
        PHONE_CALL
    }

    enum class CloseType {
        CLOSED,
        FORCED
    }

    enum class StartType {
        STARTED,
        PREEXISTING
    }
}
