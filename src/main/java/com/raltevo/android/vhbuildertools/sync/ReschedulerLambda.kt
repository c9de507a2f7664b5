package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.extensions.reportError

// Coroutine body that checks the location providers and logs any failure.
internal class ReschedulerLambda(
    private val owner: AnalyticsLogger,
) {
    suspend fun run() {
        // Any Exception from the check is logged here and not rethrown to the caller.
        try {
            owner.locationProviders.checkLocationEnabled()
        } catch (e: Exception) {
            error(e)
        }
    }

    private fun error(error: Exception) {
        error.reportError(owner.logger)
    }
}
