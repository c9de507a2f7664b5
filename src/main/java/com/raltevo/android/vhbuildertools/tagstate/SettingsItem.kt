package com.raltevo.android.vhbuildertools.tagstate

import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.sampleapp.network.model.HybridDevice

/**
 * The SDK settings the console shows: the SDK's device id and user, then the values the
 * configuration is built from (as stored in the preferences), the smartphone crash parameters as
 * JSON and the chosen hybrid device.
 */
data class SettingsItem(
    val deviceId: String?,
    val username: String?,
    val tripMode: LsdkTripDetectionMode,
    val logLevel: LsdkLogMessageType,
    val debugTransition: Boolean,
    val inertialManager: Boolean,
    val debugHybridMode: Boolean,
    val smartphoneCrashDetectionParams: String?,
    val thresholdCrashDetectionMinIntensityMs2: Float,
    val hybridDevice: HybridDevice?,
)
