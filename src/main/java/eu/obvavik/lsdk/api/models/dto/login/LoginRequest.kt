/*
 * Carries the username and password that a login call sends.
 */
package eu.obvavik.lsdk.api.models.dto.login

data class LoginRequest(
    val username: String,
    val password: String,
)
