/*
 * Holds one crash event with its type, time, optional readings and samples, tag, and a random UUID
 * id unless one is given.
 */
package eu.obvavik.lsdk.api.models

import java.util.UUID

data class STCrashProfileEvent(
    val crashType: STCrashType,
    val eventId: Int,
    val timestampMillis: Long,
    val csec: Int?,
    val maxModAccXYZ: Int?,
    val upSideDown: Int?,
    val cosB: Int?,
    val sinB: Int?,
    val cosG: Int?,
    val sinG: Int?,
    val profileSamplesArray: List<STProfileSample>?,
    val tagInfo: TagInfo,
    var extra: String? = null,
    val id: String = UUID.randomUUID().toString()
) {
    init {
        // An empty extra is stored as null instead.
        if (extra == "") {
            extra = null
        }
    }
}
