/*
 * Base URL and API key that LsdkFactory.create passes to AppComponent.
 */
package eu.obvavik.lsdk.api

data class LsdkEnvConfig(
    val baseUrl: String,
    val apiKey: String
)
