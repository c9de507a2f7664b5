/*
 * Names the user that a logout call signs out.
 */
package eu.obvavik.lsdk.api.models.dto.logout

data class LogoutRequest(
    val username: String,
)
