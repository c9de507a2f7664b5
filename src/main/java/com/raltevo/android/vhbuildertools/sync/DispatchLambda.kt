/*
 * Runs the owner's trip transition check as a suspend lambda over a coroutine scope, and reports
 * any failure to the owner's log.
 */
package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

class DispatchLambda(
    val owner: TripMonitor
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            owner.tripDetector.checkTransition()
        } catch (e: Exception) {
            // Catching here means an Exception from the check does not reach the launching
            // coroutine.
            CoroutineLauncher.reportException(e, owner.log)
        }
    }
}
