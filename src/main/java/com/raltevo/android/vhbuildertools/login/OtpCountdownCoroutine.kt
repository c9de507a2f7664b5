package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.ln.j0
import com.raltevo.android.vhbuildertools.ln.t0
import com.raltevo.android.vhbuildertools.o0.f1
import com.raltevo.android.vhbuildertools.o0.g1
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.x2
import com.raltevo.android.vhbuildertools.o0.z2
import eu.obvavik.lsdk.utils.nowInMillis
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Countdown loop: once per second recomputes the remaining seconds from the start time,
 * reports whether they reached zero, decrements the int counter and sets the finished state when it hits zero.
 */
suspend fun i0.OtpCountdownCoroutine(
    initialSeconds: Long,
    initialAttempts: Int,
    startTimeMillis: Long,
    onTick: (Boolean) -> Unit,
    secondsCounter: g1,
    attemptsCounter: f1,
    totalSecondsState: g1,
    finishedState: h1<Any?>
) {
    (secondsCounter as z2).d(initialSeconds)
    (attemptsCounter as x2).d(initialAttempts)

    // Loops while seconds remain and j0.e(this) holds. Each pass waits first, so the first update
    // comes one second after start.
    while (secondsCounter.c() > 0 && j0.e(this)) {
        t0.a(1000L)

        val now = nowInMillis()
        val elapsedSeconds = (now - startTimeMillis) / 1000
        // Remaining time comes from wall-clock elapsed time rather than by counting ticks, so late
        // ticks don't drift. Total 60 with 12.5 s elapsed gives 60 - 12 = 48, floored at zero.
        val remaining = ((totalSecondsState as z2).c() - elapsedSeconds).coerceAtLeast(0)
        secondsCounter.d(remaining)

        val completed = secondsCounter.c() == 0L
        onTick(completed)

        // Attempts drop by one per tick whatever the seconds are and stop at zero. Reaching zero
        // sets finishedState.
        attemptsCounter.d((attemptsCounter.c() - 1).coerceAtLeast(0))
        if (attemptsCounter.c() == 0) finishedState.value = true
    }
}
