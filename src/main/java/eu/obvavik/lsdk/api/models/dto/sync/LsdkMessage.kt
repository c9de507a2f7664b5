/*
 * Wraps one typed payload with its message type, a device record and a user ID that may be null.
 */
package eu.obvavik.lsdk.api.models.dto.sync

import eu.obvavik.lsdk.api.models.dto.LsdkMessageType

data class LsdkMessage<T> (
    val type: LsdkMessageType,
    val payload : LsdkPayload<T>,
    val device : LsdkDevice,
    val userId: String?
)
