package com.raltevo.android.vhbuildertools.auth4

/**
 * The stored session: the tokens the login returned, and the override token the backend hands
 * when another device already holds the session. Logged in means an access token is held.
 */
data class AuthState(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val overrideToken: String? = null,
) {
    fun isLoggedIn(): Boolean = accessToken != null
}
