package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.devicestate.TripDetector
import com.raltevo.android.vhbuildertools.devicestate.TripDetectorImpl
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.utils.loggableClassName
import java.util.Timer

/**
 * Resets trip detectors and drives periodic work with a Timer. The timer field is replaced on
 * every start call.
 */
class TripMonitor(
    @JvmField val log: SdkLogger,
    @JvmField val analytics: LsdkDataRepository,
    @JvmField val scope: com.raltevo.android.vhbuildertools.ln.i0,
    @JvmField val permissionChecks: List<TripDetector>,
    @JvmField val tripDetector: TripDetectorImpl,
    @JvmField val stillTimeoutChecker: StillTimeoutChecker,
) {
    @JvmField var timer: Timer? = null

    // Clears the detectors in reverse order, then starts the per-second and per-minute timer tasks.
    suspend fun start() {
        // reversed returns a new list, so permissionChecks keeps its order while detectors are
        // cleared last to first.
        permissionChecks.reversed().forEach { it.clear() }
        try {
            timer = Timer()
            // Delay 0 makes the first tick run at once, then every 1000 ms; task type 0 is the
            // per-second job.
            timer?.scheduleAtFixedRate(TimerTaskRunner(this, 0), 0L, 1000L)
            // Task type 1 is the per-minute job, also first run at once, then every 60000 ms.
            timer?.scheduleAtFixedRate(TimerTaskRunner(this, 1), 0L, 60000L)
        } catch (e: Exception) {
            analytics.logLsdkStatus("$loggableClassName start failure", e)
        }
    }
}
