package eu.obvavik.lsdk.api.models.dto.refresh

/**
 * Data class that contains the token data returned for a refresh request
 */
data class RefreshResponse(
    val idToken: String,
    val username: String,
    val tenantId: String,
    val exp: Long,
)
