/*
 * Carries a url string plus an optional token that defaults to null.
 */
package eu.obvavik.lsdk.api.models

data class BatteryWhitelistUrlResponse(
    val url: String,
    val token: String? = null
)
