package com.raltevo.android.vhbuildertools.devicestate

import android.content.Context
import android.media.AudioManager
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * An extension of [AudioModeMonitor] created for monitoring phone call events.
 * @param context The Android application context.
 * @param featureService The [LsdkDataRepository] instance used to record feature values.
 */
class PhoneCallMonitor(
    context: Context,
    private val featureService: LsdkDataRepository,
) : AudioModeMonitor(context) {
    override val feature: LsdkFeature = LsdkFeature.PHONE_CALLS
    private var lastState: String? = null

    override suspend fun handleMode(mode: Int) {
        // Other modes return without recording. The parent still stores them in lastMode, so they
        // are skipped until the mode changes.
        val state = when (mode) {
            AudioManager.MODE_RINGTONE -> PhoneState.RINGING.value
            AudioManager.MODE_IN_CALL -> PhoneState.OFFHOOK.value
            AudioManager.MODE_NORMAL, AudioManager.MODE_IN_COMMUNICATION -> PhoneState.IDLE.value
            else -> return
        }
        // Two modes can map to one state, such as NORMAL then IN_COMMUNICATION giving IDLE twice.
        // Only a state change is recorded.
        if (lastState == state) return
        featureService.createEvent(feature, state)
        lastState = state
    }

    override fun clear() {
        // Both caches are cleared so the next check records the current state.
        lastMode = null
        lastState = null
    }
}
