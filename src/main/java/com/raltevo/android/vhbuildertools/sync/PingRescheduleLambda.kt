/*
 * Decides on each run whether a ping reschedule happens by comparing the stored last-ping
 * timestamp with PingRescheduleManager's interval. The run method first logs the request. It then
 * either logs a skip and returns, or calls reschedulePingNow and routes any exception to error,
 * which reports to the manager's logger and logs a failure event.
 */
package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.extensions.reportError
import eu.obvavik.lsdk.api.models.PingRescheduleExtra
import eu.obvavik.lsdk.api.models.PingRescheduleSkipReason
import eu.obvavik.lsdk.api.models.PingRescheduleSource
import java.util.Date

// Coroutine body that reschedules the ping unless the last one is recent enough,
// reporting each outcome as a ping manager event.
internal class PingRescheduleLambda(
    private val manager: PingRescheduleManager,
    private val source: PingRescheduleSource,
) {
    suspend fun run() {
        log()
        // Elapsed time exactly equal to the interval still counts as too soon. A missing
        // LAST_PING_TS reads as 0, so elapsed is the full epoch time and the reschedule goes
        // ahead.
        if (tooSoon()) {
            PingRescheduleExtra(source = source, skipReason = PingRescheduleSkipReason.NOT_NEEDED)
                .also {
                    manager.eventReporter.logPingManagerEvent(
                        "Ping reschedule skipped",
                        manager.serializer.serialize(it)
                    )
                }
            // Returning here keeps a skipped run from also calling reschedulePingNow.
            return
        }
        try {
            manager.reschedulePingNow(source)
        } catch (e: Exception) {
            // Exceptions are handled here rather than propagating out of run.
            error(e)
        }
    }

    /** True while the last ping is recent enough that no reschedule is needed. */
    private fun tooSoon(): Boolean =
        Date().time - manager.preferences.getLong(
            "LAST_PING_TS",
            0
        ) <= PingRescheduleManager.scheduleIntervalMillis

    private suspend fun log() {
        manager.eventReporter.logPingManagerEvent(
            "reschedulePingIfNecessary",
            manager.serializer.serialize(PingRescheduleExtra(source = source))
        )
    }

    private suspend fun error(error: Exception) {
        error.reportError(manager.logger, "reschedulePingIfNecessary failed")
        PingRescheduleExtra(source = source, errorMessage = error.message)
            .also {
                manager.eventReporter.logPingManagerEvent(
                    "Ping reschedule failure",
                    manager.serializer.serialize(it)
                )
            }
    }
}
