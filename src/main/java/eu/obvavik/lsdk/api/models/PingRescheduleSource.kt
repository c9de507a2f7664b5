/*
 * Lists the two origins recorded for a ping reschedule: trip start or resume.
 */
package eu.obvavik.lsdk.api.models

enum class PingRescheduleSource {
    TRIP_START,
    RESUME
}
