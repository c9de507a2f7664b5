/*
 * Holds an optional BatteryWhitelistUrlResponse or LsdkResult.Error; both default to null, so
 * callers must check which one is set.
 */
package eu.obvavik.lsdk.sampleapp.network.model.onboarding

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.BatteryWhitelistUrlResponse

data class BatteryWhitelistUrl(
    val batteryWhitelistUrlResponse: BatteryWhitelistUrlResponse? = null,
    val error: LsdkResult.Error? = null
)
