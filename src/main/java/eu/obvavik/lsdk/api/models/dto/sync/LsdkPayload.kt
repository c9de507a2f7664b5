/*
 * Generic container for data of type T, labelled with a payload type; both the data and the
 * recording device may be null.
 */
package eu.obvavik.lsdk.api.models.dto.sync

import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType

data class LsdkPayload<T>(
    val type: LsdkPayloadType,
    val data : T?,
    val recordingDevice: LsdkRecordingDevice?
)
