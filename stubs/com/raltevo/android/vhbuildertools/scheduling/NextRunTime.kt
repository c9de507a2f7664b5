/* WorkManager's next-run-time rule (served work-runtime, WorkSpec.calculateNextRunTime) under the release build's name. */
package com.raltevo.android.vhbuildertools.scheduling

import androidx.work.BackoffPolicy
import androidx.work.impl.model.WorkSpec

object NextRunTime {
    @JvmStatic fun calculate(isBackedOff: Boolean, runAttemptCount: Int, backoffPolicy: BackoffPolicy,
            backoffDelayDuration: Long, lastEnqueueTime: Long, periodCount: Int, isPeriodic: Boolean,
            initialDelay: Long, flexDuration: Long, intervalDuration: Long, nextScheduleTimeOverride: Long): Long =
        WorkSpec.calculateNextRunTime(isBackedOff, runAttemptCount, backoffPolicy, backoffDelayDuration,
            lastEnqueueTime, periodCount, isPeriodic, initialDelay, flexDuration, intervalDuration,
            nextScheduleTimeOverride)
}
