package eu.obvavik.lsdk.api.models

/**
 * Specifies the type of the tracker detection
 */
enum class HybridDetectionType {
    /**
     * Indicates normal flow of the tracker detection
     */
    DEFAULT,

    /**
     * Indicates the restart of the tracker detection
     */
    RESTART
}
