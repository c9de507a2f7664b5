/*
 * Wraps a token and derives its value with a Bearer prefix.
 */
package eu.obvavik.lsdk.sampleapp.network.model.unipolsso

data class Jwt(
    val token: String,
) {
    val bearerToken: String get() = "Bearer $token"
}
