package eu.obvavik.lsdk.api.models.dto

import com.google.gson.annotations.SerializedName as b

/**
 * Holds only a non-null message string.
 */
data class SendLogMessageResponse(
    @field:b("message")
    val message: String,
)
