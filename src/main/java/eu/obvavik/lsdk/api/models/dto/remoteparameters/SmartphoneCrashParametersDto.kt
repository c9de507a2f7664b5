/*
 * Holds smartphone crash detection parameters, and each name's suffix matches its type.
 */
package eu.obvavik.lsdk.api.models.dto.remoteparameters

/**
 * All fields are nullable and have no defaults, so every value must be passed, even if it is null.
 */
data class SmartphoneCrashParametersDto(
    val detectionDelaySecFloat: Float?,
    val observationWindowSecFloat: Float?,
    val accThrGFloat: Float?,
    val timeOverThrMinSecFloat: Float?,
    val timeOverThrMaxMultiplierFloat: Float?,
    val enrichmentDelaySecFloat: Float?,
    val limitMaxDailyInt: Int?,
    val autoResetLimitMaxDailyBool: Boolean?,
    val enableSmartphoneCrashDetectionBool: Boolean?
)
