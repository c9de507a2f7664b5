package com.raltevo.android.vhbuildertools.devicestate

import android.content.Context
import android.media.AudioManager
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * A detector that monitors the device's call state (VoIP calls).
 *
 * This class specializes `AudioModeMonitor` and maps the device's audio mode to a call state:
 * `IDLE`, `RINGING`, or `OFFHOOK` (call in progress).
 *
 * When the mapped state differs from the last recorded one, it records an event with the
 * feature `LsdkFeature.VOIP_CALLS`.
 *
 * @see AudioModeMonitor
 */
class CallStateDetector(
    context: Context,
    private val eventReporter: LsdkDataRepository
) : AudioModeMonitor(context) {
    override val feature = LsdkFeature.VOIP_CALLS
    /**
     * Null until the first handled mode, so the first mapped state is always recorded.
     */
    private var lastState: String? = null

    override suspend fun handleMode(mode: Int) {
        val newState = when (mode) {
            AudioManager.MODE_RINGTONE -> CallState.RINGING.value
            AudioManager.MODE_IN_CALL -> CallState.IDLE.value
            AudioManager.MODE_IN_COMMUNICATION -> CallState.OFFHOOK.value
            AudioManager.MODE_NORMAL -> CallState.IDLE.value
            else -> {
                // Other modes are ignored
                return
            }
        }

        // Several modes map to the same state, so a mode change can leave the state unchanged and
        // record nothing.
        if (lastState == newState) return

        eventReporter.createEvent(feature, newState)

        // Set only after the event is created, so a failed report is retried on the next matching
        // mode.
        lastState = newState
    }

    override fun clear() {
        lastMode = null
        lastState = null
    }
}
