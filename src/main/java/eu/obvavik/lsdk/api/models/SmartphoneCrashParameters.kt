/*
 * Immutable set of six Float settings, one Int daily limit and two Boolean switches.
 */
package eu.obvavik.lsdk.api.models

/**
 * All nine properties are non-null and are used by equals and hashCode.
 */
data class SmartphoneCrashParameters (
    val detectionDelaySecFloat: Float,
    val observationWindowSecFloat: Float,
    val accThrGFloat: Float,
    val timeOverThrMinSecFloat: Float,
    val timeOverThrMaxMultiplierFloat: Float,
    val enrichmentDelaySecFloat: Float,
    val limitMaxDailyInt: Int,
    val autoResetLimitMaxDailyBool: Boolean,
    val enableSmartphoneCrashDetectionBool: Boolean
)
