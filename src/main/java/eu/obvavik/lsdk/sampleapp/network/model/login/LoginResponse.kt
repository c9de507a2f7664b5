/*
 * Immutable reply holding two token strings, an integer expires value and lsdk credentials.
 */
package eu.obvavik.lsdk.sampleapp.network.model.login

data class LoginResponse(
    val accessToken: String,
    val refreshToken: String,
    val expires: Int,
    val lsdkId: String,
    val lsdkPassword: String
)
