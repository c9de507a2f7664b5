package eu.obvavik.lsdk.api.models

/**
 * Current session status of the SDK.
 */
data class LsdkSessionStatus(
    val accessTokenStatus: LsdkAccessTokenStatus,
    val refreshTokenStatus: LsdkRefreshTokenStatus
)
