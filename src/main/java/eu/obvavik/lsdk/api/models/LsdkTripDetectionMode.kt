/*
 * Enumerates four trip detection modes, MANUAL through HYBRID.
 */
package eu.obvavik.lsdk.api.models

enum class LsdkTripDetectionMode {
    MANUAL,
    TRANSITION,
    TAG,
    HYBRID
}
