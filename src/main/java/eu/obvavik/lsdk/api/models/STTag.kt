/*
 * Holds a tag's battery, connected flag, BLE connected/disconnected minute counters and info.
 */
package eu.obvavik.lsdk.api.models

data class STTag(
    val battery: Int,
    val counterMinuteBleConnected: Long,
    val counterMinuteBleDisconnected: Long,
    val connected: Boolean,
    val tagInfo: TagInfo
)
