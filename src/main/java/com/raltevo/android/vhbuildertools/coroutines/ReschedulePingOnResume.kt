package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.delay

/**
 * Polls up to 10 times, 300 ms apart (about 3 s at most), for the sensing SDK to be logged in and
 * started. The reschedule then runs regardless, and its errors are only logged or reported.
 */
suspend fun reschedulePingOnResume(model: HomeViewModel) {
    val delayMs        = 300L
    val maxAttempts    = 10
    var attemptsLeft   = maxAttempts

    try {
        // only retry while *not* (logged && started) AND we still have attempts left
        while (!(model.sensing.isLogged() && model.sensing.isStarted()) && attemptsLeft > 0) {
            AppLogger.info("reschedulePingOnResume retrying, retriesLeft=$attemptsLeft")
            delay(delayMs)
            attemptsLeft--
        }

        // always call it
        val result = model.sensing.reschedulePingIfNecessary()

        // log success or error, without re–throwing into the CEH
        if (result is LsdkResult.Success) {
            AppLogger.info("reschedulePingOnResume success")
        }
        if (result is LsdkResult.Error) {
            AppLogger.error(IllegalStateException("reschedulePingOnResume failed", result.exception))
        }
    } catch (t: Exception) {
        // catch any thrown exceptions from the above block
        ErrorReporter.report(t, AppLogger)
    }
}
