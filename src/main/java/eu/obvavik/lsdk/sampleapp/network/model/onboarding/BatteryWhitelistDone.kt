/*
 * Carries an optional done flag or an LsdkResult error, both defaulting to null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.onboarding

import eu.obvavik.lsdk.api.LsdkResult

data class BatteryWhitelistDone(
    val done: Boolean? = null,
    val error: LsdkResult.Error? = null
)
