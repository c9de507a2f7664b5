/*
 * The server's reply to a sent log message, which Gson reads from the JSON key "message".
 */
package eu.obvavik.lsdk.api.models.dto

import com.google.gson.annotations.SerializedName

data class SendLogMessageResponse(
    @field:SerializedName("message")
    val message: String,
)
