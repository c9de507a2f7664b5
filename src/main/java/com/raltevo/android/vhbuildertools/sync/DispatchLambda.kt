package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/**
 * Runs the owner's trip detection and reports exceptions instead of propagating them.
 */
class DispatchLambda(
    val owner: TripMonitor
) {
    suspend fun run() {
        try {
            owner.tripDetector.process()
        } catch (e: Exception) {
            CoroutineLauncher.reportException(e, owner.log)
        }
    }
}
