package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.pager.l0
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.lambdas.c1

class CountedResetLambda(
    private val scaffoldState: l0,
    private val duration: Int
) : suspend i0.() -> Unit {
    override suspend fun invoke(scope: i0) {
        // This makes the same call as ResetLambda, but with duration in place of zero.
        scaffoldState.h(duration, c1(0))
    }
}
