package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.LsdkFeature

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/**
 * A coroutine class responsible for reporting that the smartphone crash limit was reached.
 *
 * @property owner The CrashDetector instance that owns this notifier
 * @property reason The value sent with the crash limit event
 */
class CrashLimitNotifier(
    val owner: CrashDetector,
    val reason: String
) {
    /**
     * Sends the crash limit event
     */
    suspend fun run() {
        // Exceptions from trackEvent are reported through the owner's logger and not rethrown, so
        // a tracking error does not fail run().
        try {
            owner.featureGateway.createEvent(
                LsdkFeature.CRASH,
                "smartphone_crash_limit_reached",
                reason
            )
        } catch (e: Exception) {
            CoroutineLauncher.reportException(e, owner.logger)
        }
    }
}
