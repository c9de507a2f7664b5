package eu.obvavik.lsdk.api.models.dto

import com.raltevo.android.vhbuildertools.dd.b

/**
 * Holds only a non-null message string.
 */
data class SendLogMessageResponse(
    @field:b("message")
    val message: String,
)
