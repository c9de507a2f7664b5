/*
 * Holds a ping reschedule's source, with optional error text and skip reason, both null by
 * default.
 */
package eu.obvavik.lsdk.api.models

data class PingRescheduleExtra(
    val source: PingRescheduleSource,
    val errorMessage: String? = null,
    val skipReason: PingRescheduleSkipReason? = null
)
