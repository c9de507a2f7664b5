package com.raltevo.android.vhbuildertools.devicestate

import android.app.KeyguardManager
import android.content.Context
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * A class created for monitoring the screen lock status.
 * @param context The Android application context.
 * @param featureService The [LsdkDataRepository] instance used to record feature values.
 */
class ScreenLockMonitor(
    context: Context,
    private val featureService: LsdkDataRepository,
) : TripDetector {
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    override val feature: LsdkFeature = LsdkFeature.SCREEN_LOCK
    override val requiredPermissions: Set<String> = emptySet()
    override val optionalPermissions: Set<String> = emptySet()
    private var lastLocked: Boolean? = null

    override suspend fun checkTransition() {
        // isDeviceLocked requires API level 22 or higher.
        val currentLocked = keyguardManager.isDeviceLocked
        // lastLocked starts as null, so the first check always records the state. After that, only
        // a change is recorded, as "true" or "false".
        if (currentLocked != lastLocked) {
            featureService.createEvent(feature, currentLocked.toString())
            lastLocked = currentLocked
        }
    }

    override fun clear() {
        // After a reset, the next check records the current lock state even if it has not changed.
        lastLocked = null
    }
}
