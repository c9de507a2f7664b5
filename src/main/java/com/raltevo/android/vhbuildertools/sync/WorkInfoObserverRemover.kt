/*
 * Detaches the tracker's pending observer from its workInfo. It does nothing when no task is
 * pending and logs failures instead of throwing.
 */
package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

internal class WorkInfoObserverRemover(
    private val tracker: PingRescheduleManager,
) {
    fun removeObserver() {
        val task = tracker.pendingTask
        if (task != null) {
            try {
                tracker.workInfo().removeObserver(task)
            } catch (e: Exception) {
                CoroutineLauncher.logException(e, tracker.logger, "workInfo removeObserver failed")
            }
        }
    }
}
