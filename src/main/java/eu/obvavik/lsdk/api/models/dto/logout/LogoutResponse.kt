/*
 * Returns the username of the account that the logout call signed out.
 */
package eu.obvavik.lsdk.api.models.dto.logout

data class LogoutResponse(
    val username: String,
)
