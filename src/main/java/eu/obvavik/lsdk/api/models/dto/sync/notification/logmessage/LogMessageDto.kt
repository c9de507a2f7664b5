/*
 * Holds one log message: its type, text value, numeric code, timestamp, and optional stack trace,
 * extra data and trip id.
 */
package eu.obvavik.lsdk.api.models.dto.sync.notification.logmessage

import eu.obvavik.lsdk.api.models.LsdkLogMessageType

data class LogMessageDto(
    val id: String,
    val type: LsdkLogMessageType,
    val value: String,
    val code: Int,
    val ts: Long,
    val stackTrace: String?,
    val lsdkExtra: String?,
    val tripId: String?
)
