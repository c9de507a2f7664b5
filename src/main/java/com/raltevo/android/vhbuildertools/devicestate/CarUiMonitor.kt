package com.raltevo.android.vhbuildertools.devicestate

import android.content.Context
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.utils.DeviceInfoUtils

/**
 * A class created for monitoring the Car UI Mode status.
 * @param context The Android application context.
 * @param featureService The [LsdkDataRepository] instance used to record feature values.
 */
class CarUiMonitor(
    private val context: Context,
    private val featureService: LsdkDataRepository,
) : TripDetector {
    override val feature: LsdkFeature = LsdkFeature.CAR_UI
    override val requiredPermissions: Set<String> = emptySet()
    override val optionalPermissions: Set<String> = emptySet()
    private var lastCarUiMode: Boolean? = null

    override suspend fun checkTransition() {
        val currentMode = DeviceInfoUtils.isCarUiMode(context)
        // lastCarUiMode starts as null, so the first check always records the mode. After that,
        // only a change is recorded, as "true" or "false".
        if (currentMode != lastCarUiMode) {
            featureService.createEvent(feature, currentMode.toString())
            lastCarUiMode = currentMode
        }
    }

    override fun clear() {
        // After a reset, the next check records the current mode even if it has not changed.
        lastCarUiMode = null
    }
}
