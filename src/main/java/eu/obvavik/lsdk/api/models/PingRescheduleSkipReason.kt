/*
 * Lists the two reasons a ping reschedule can be marked as skipped.
 */
package eu.obvavik.lsdk.api.models

enum class PingRescheduleSkipReason {
    NOT_NEEDED,
    COOLDOWN
}
