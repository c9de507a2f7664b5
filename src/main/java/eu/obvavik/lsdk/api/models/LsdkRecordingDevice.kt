package eu.obvavik.lsdk.api.models

/**
 * Device used for data recording.
 */
enum class LsdkRecordingDevice {
    /** Data will be recorded using smartphone's sensors. */
    SMARTPHONE,

    /** Data will be recorded using [LsdkTagInfo] sensors. */
    TAG,

    /** Data will be recorded using smartphone's and [LsdkTagInfo] sensors. */
    SMARTPHONE_TAG
}
