package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

internal class WorkInfoObserver(
    private val manager: PingRescheduleManager
) {
    // Attaches the pending observer to the work info updates, if one is set.
    fun observeWorkInfo() {
        // Does nothing when no pending task is set. A failure is logged with the manager's logger
        // rather than thrown.
        manager.pendingTask?.let {
            try {
                manager.workInfo().observeForever(it)
            } catch (e: Exception) {
                CoroutineLauncher.logException(
                    exception = e,
                    logger = manager.logger,
                    message = "workInfo observeForever failed"
                )
            }
        }
    }
}
