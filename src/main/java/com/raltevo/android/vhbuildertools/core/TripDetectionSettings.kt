package com.raltevo.android.vhbuildertools.core

import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.models.HybridType
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode

/**
 * The trip detection mode, the enabled features and the recording device of the configuration the
 * SDK was initialised with (LsdkSensingService.configuration). Before init the mode is the
 * configuration's default and no feature is enabled. Callers read each value under several names.
 */
object TripDetectionSettings {
    @JvmStatic
    fun getTripDetectionMode(): LsdkTripDetectionMode =
        LsdkSensingService.configuration?.tripDetectionMode ?: LsdkConfiguration.DEFAULT_TRIP_DETECTION_MODE

    @JvmStatic fun defaultMode() = getTripDetectionMode()
    @JvmStatic fun currentMode() = getTripDetectionMode()
    @JvmStatic fun detectionMode() = getTripDetectionMode()
    @JvmStatic fun getDetectionMode() = getTripDetectionMode()
    @JvmStatic fun tripDetectionMode() = getTripDetectionMode()

    @JvmStatic
    fun getEnabledFeatures(): Set<LsdkFeature> = LsdkSensingService.configuration?.enableFeatures ?: emptySet()

    @JvmStatic fun enabledFeatures() = getEnabledFeatures()

    /**
     * Tag triggers start and stop trips in TAG mode, and in HYBRID mode when the tag is the hybrid
     * detector (DGTAG): its FOUND and DISCONNECTED results come back as TAG triggers.
     */
    @JvmStatic
    fun isTagTriggerAllowed(): Boolean = getTripDetectionMode() == LsdkTripDetectionMode.TAG ||
        (getTripDetectionMode() == LsdkTripDetectionMode.HYBRID &&
            (LsdkSensingService.configuration?.hybridType ?: LsdkConfiguration.DEFAULT_HYBRID_TYPE) == HybridType.DGTAG)

    /** Whether trips are detected through a tag (TAG or HYBRID mode). */
    @JvmStatic
    fun isTagOrHybridMode(): Boolean =
        getTripDetectionMode() == LsdkTripDetectionMode.TAG || getTripDetectionMode() == LsdkTripDetectionMode.HYBRID
    @JvmStatic fun enabledTaskTypes() = getEnabledFeatures()

    /** A tag mode records on the tag, hybrid on both, the other modes on the smartphone. */
    @JvmStatic
    fun getRecordingDevice(): LsdkRecordingDevice = when (getTripDetectionMode()) {
        LsdkTripDetectionMode.TAG -> LsdkRecordingDevice.TAG
        LsdkTripDetectionMode.HYBRID -> LsdkRecordingDevice.SMARTPHONE_TAG
        else -> LsdkRecordingDevice.SMARTPHONE
    }

    @JvmStatic fun recordingDevice() = getRecordingDevice()
    @JvmStatic fun defaultRecordingDevice() = getRecordingDevice()
}
