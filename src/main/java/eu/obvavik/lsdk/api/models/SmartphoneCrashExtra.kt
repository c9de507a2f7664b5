/*
 * Immutable record for one crash: a text ID, six Float settings, a text algorithm name, and five
 * Int counts and rates.
 */
package eu.obvavik.lsdk.api.models

/**
 * All thirteen properties are non-null and are used by equals, hashCode and copy.
 */
data class SmartphoneCrashExtra (
    val crashId: String,
    val detectionDelaySec: Float,
    val observationWindowSec: Float,
    val accThrG: Float,
    val timeOverThrMinSec: Float,
    val timeOverThrMaxMultiplier: Float,
    val enrichmentDelaySec: Float,
    val detectionAlgorithm: String,
    val actualPointsOverThrMin: Int,
    val actualPointsOverThrMax: Int,
    val actualPointsOverThr: Int,
    val actualPointsInObservationWindow: Int,
    val actualSamplingRateHz: Int
)
