package eu.obvavik.lsdk.api.models

/**
 * Specifies a type of hybrid device
 */
enum class HybridType {
    /**
     * The trailing semicolon closes the constant list so members may follow.
     */
    BLUETOOTH, DGTAG;
}
