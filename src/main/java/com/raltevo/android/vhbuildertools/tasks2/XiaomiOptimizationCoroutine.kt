/*
 * Polls the battery whitelist on Xiaomi devices every 100 ms until it is granted, counter reaches
 * zero or the scope stops, while other manufacturers succeed at once. Past the timer check, status
 * always ends at FeedbackStateSuccess before onFinished runs.
 */
package com.raltevo.android.vhbuildertools.tasks2

import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * On Xiaomi devices, re-checks the battery whitelist until it is granted,
 * the attempts run out or the scope is cancelled.
 */
private suspend fun xiaomiOptimizationCoroutine(
    scope: CoroutineScope,
    repository: PermissionAnomalyMonitor,
    onFinished: () -> Unit,
    timer: MutableLongState,
    counter: MutableIntState,
    status: MutableState<Any?>,
) {
    // With a zero timer nothing runs, not even onFinished.
    if (timer.longValue == 0L) return
    val manufacturer = Build.MANUFACTURER
    AppLogger.log("Manufacturer: $manufacturer")
    // The match is case-sensitive, so a manufacturer reported as "xiaomi" takes this success
    // branch.
    if (!manufacturer.contains("Xiaomi")) {
        status.value = FeedbackStateSuccess
        onFinished()
        return
    }
    // Starting from 10, at most ten checks run, with about a second of delays in all.
    while (counter.intValue > 0 && !repository.state.isBatteryWhitelisted.value && scope.isActive) {
        status.value = ActiveState
        delay(100)
        repository.checkBatteryWhitelist()
        counter.intValue--
    }
    status.value = FeedbackStateSuccess
    onFinished()
}
