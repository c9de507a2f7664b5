package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.pager.l0
import com.raltevo.android.vhbuildertools.pager.h
import com.raltevo.android.vhbuildertools.ln.i0

/** Scrolls the home's pager to the page [duration], the tab chosen (NavHostContentLambda launches it). */
class CountedResetLambda(
    private val scaffoldState: l0,
    private val duration: Int
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        // This makes the same call as ResetLambda, but with duration in place of zero.
        scaffoldState.h(duration)
    }
}
