/*
 * Pairs a base URL with an API key, in the same shape as LsdkEnvConfig.
 */
package eu.obvavik.lsdk.api

data class RegistrationEnvConfig(
    val baseUrl: String,
    val apiKey: String
)
