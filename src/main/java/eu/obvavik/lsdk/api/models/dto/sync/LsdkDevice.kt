/*
 * Immutable record of version, device ID, vendor, OS and model strings, plus a tag that may be
 * null.
 */
package eu.obvavik.lsdk.api.models.dto.sync

import eu.obvavik.lsdk.api.models.InnerTagInfo

data class LsdkDevice(
    val lsdkVersion: String,
    val appVersion: String,
    val deviceId : String,
    val vendor: String,
    val osVersion: String,
    val osType: String,
    val model: String,
    val tag: InnerTagInfo?
)
