/*
 * Pairs a tampering type, which includes a NONE constant, with a TagInfo value.
 */
package eu.obvavik.lsdk.api.models

data class STTamperingEvent(
    val type: STTamperingType,
    val tagInfo: TagInfo
) {
    enum class STTamperingType {
        NONE,
        ALARM,
        EXIT_ALARM
    }
}
