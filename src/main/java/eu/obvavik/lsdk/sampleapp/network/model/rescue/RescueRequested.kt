/*
 * Combines bodyguard and conflict flags with a requestId that may be null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.rescue

data class RescueRequested(
    val isBodyguardRequested: Boolean,
    val requestId: String?,
    val isConflict: Boolean,
)
