package eu.obvavik.lsdk.api.models

/**
 * Provides information about the current refresh token status.
 */
enum class LsdkRefreshTokenStatus {
    /** Valid refresh token is present. */
    REFRESH_TOKEN_VALID,

    /** User is not logged in; there is no refresh token at all. */
    NOT_LOGGED
}
