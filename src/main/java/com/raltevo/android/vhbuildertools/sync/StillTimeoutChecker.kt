/*
 * Raises a trip timeout once a STILL period has lasted 15 minutes. The caller sets
 * lastStillTimeMillis and onTimeoutCallback, then calls checkStillTimeout, which records a
 * TRIP_TIMEOUT event and invokes the callback.
 */
package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import eu.obvavik.lsdk.api.models.LsdkFeature
import java.util.Date

/**
 * Checks whether a STILL-based trip timeout has been exceeded.
 */
class StillTimeoutChecker(
    private val tripManager: LsdkDataRepository,
) {
    var lastStillTimeMillis: Long? = null
    var onTimeoutCallback: (() -> Unit)? = null

    /**
     * Checks whether STILL timeout has been exceeded and invokes
     * [onTimeoutCallback] if so.
     */
    suspend fun checkStillTimeout() {
        // Null means no STILL period is being timed, so nothing happens.
        val stillStart = lastStillTimeMillis ?: return
        val now = Date().time
        // 15 minutes
        if (now - stillStart >= 900000L) {
            val onTimeout =
                onTimeoutCallback ?: run {
                    tripManager.logLsdkStatus(
                        "processLocationUpdateStill: timeout exceeded but onTimeoutCallback is null",
                        IllegalStateException("timeout exceeded but onTimeoutCallback is null"),
                    )
                    // Returning here means no timeout event is recorded without a callback.
                    return
                }
            // The start time is not cleared, so later calls fire again.
            tripManager.createEvent(LsdkFeature.TRIP_TIMEOUT, "timeout")
            onTimeout()
        }
    }
}
