package eu.obvavik.lsdk.api.models

/**
 * Sealed, so a when over these four cases needs no else branch; FOUND and DISCONNECTED may carry a
 * null tagInfo.
 */
sealed interface HybridDetectionResult {
    /**
     * Indicates active search for the tracker device
     */
    object SEARCHING: HybridDetectionResult

    /**
     * Indicates that the tracker device was found
     */
    data class FOUND(val deviceId: String, val extra: String?, val tagInfo: TagInfo? = null) : HybridDetectionResult

    /**
     * Indicates unsuccessful detection attempt
     */
    object NOT_FOUND: HybridDetectionResult

    /**
     * Indicates disconnection of the tracker device
     */
    data class DISCONNECTED(val tagInfo: TagInfo? = null): HybridDetectionResult
}
