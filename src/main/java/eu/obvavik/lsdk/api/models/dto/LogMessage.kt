package eu.obvavik.lsdk.api.models.dto

import com.google.gson.annotations.SerializedName as b

/**
 * All three fields are non-null Strings, so code is text, not a number.
 */
data class LogMessage(
    @field:b("title")
    val title: String,
    @field:b("message")
    val message: String,
    @field:b("code")
    val code: String,
)
