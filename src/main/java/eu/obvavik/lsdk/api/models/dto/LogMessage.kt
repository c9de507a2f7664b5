/*
 * A log entry whose three properties Gson serializes under the JSON keys "title", "message" and
 * "code".
 */
package eu.obvavik.lsdk.api.models.dto

import com.google.gson.annotations.SerializedName

data class LogMessage(
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("code")
    val code: String,
)
