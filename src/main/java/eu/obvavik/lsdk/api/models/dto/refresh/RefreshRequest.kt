package eu.obvavik.lsdk.api.models.dto.refresh

/**
 * Data class that contains the data sent to the backend to get the access token using a refresh token
 */
data class RefreshRequest(
    val username: String,
    val refreshToken: String,
)
