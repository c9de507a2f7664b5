package eu.obvavik.lsdk.api.models

import java.util.UUID

/**
 * Every new event gets a random id that equals compares, so only copies match.
 */
data class STCrashEvent(
    val timestampMillis: Long,
    // Peak acceleration of the crash
    val peakAcceleration: Int,
    val index: Int,
    // Type of the crash
    val crashType: STCrashType,
    val tagInfo: TagInfo,
    var extra: String? = null,
    val id: String = UUID.randomUUID().toString()
) {

    init {
        // An empty extra is stored as null
        if (extra == "") this.extra = null
    }

}
