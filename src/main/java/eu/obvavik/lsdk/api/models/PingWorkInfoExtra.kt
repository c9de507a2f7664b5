/*
 * Pairs a ping work state with its stop reason, and toString prints both fields.
 */
package eu.obvavik.lsdk.api.models

data class PingWorkInfoExtra(
    val state: String,
    val stopReason: String
) {
    override fun toString(): String = "PingWorkInfoExtra(state=$state, stopReason=$stopReason)"
}
