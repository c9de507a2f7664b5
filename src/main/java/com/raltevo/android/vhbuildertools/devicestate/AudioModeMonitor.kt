/*
 * Reads the audio manager's mode while holding a mutex, and passes it to the subclass's handleMode
 * only on the first check or when it differs from the last mode seen. Setting lastMode back to
 * null makes the next check hand the mode over again.
 */
package com.raltevo.android.vhbuildertools.devicestate

import android.content.Context
import android.media.AudioManager
import com.raltevo.android.vhbuildertools.un.Mutex
import com.raltevo.android.vhbuildertools.util.ParcelWriter

/**
 * An abstract class created for monitoring device audio mode changes.
 * @param context The Android application context.
 */
abstract class AudioModeMonitor(context: Context) : TripDetector {
    final override val requiredPermissions: Set<String> = emptySet()
    final override val optionalPermissions: Set<String> = emptySet()
    protected val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val mutex: Mutex = ParcelWriter.createMutex()
    protected var lastMode: Int? = null

    abstract suspend fun handleMode(mode: Int)

    override suspend fun checkTransition() {
        refreshMode()
    }

    private suspend fun refreshMode() {
        mutex.lock(null)
        try {
            updateMode()
        } finally {
            mutex.unlock(null)
        }
    }

    private suspend fun updateMode() {
        val mode = audioManager.mode
        if (lastMode == null || mode != lastMode) {
            handleMode(mode)
            // This is recorded only after handleMode returns, so if handleMode throws, the same
            // mode is handled again on the next check.
            lastMode = mode
        }
    }
}
