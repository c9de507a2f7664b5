/*
 * Holds a user's tokens, identity and token expiry after login.
 */
package eu.obvavik.lsdk.api.models.dto.login

import java.util.Date

data class UserSession(
    val idToken: String,
    val refreshToken: String,
    val username: String,
    val tenantId: String,
    val exp: Long,
) {
    /**
     * Multiplies exp, in epoch seconds, by 1000 to get milliseconds, and an expiry equal to now
     * counts as invalid.
     */
    fun isValid(): Boolean {
        val now = Date()
        return Date(exp * TO_MILLIS).after(now)
    }

    companion object {
        const val TO_MILLIS = 1000L
    }
}
