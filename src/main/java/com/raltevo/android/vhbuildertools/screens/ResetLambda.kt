/*
 * Calls h with the fixed value 0 on the held pager state, the same step CountedResetLambda takes
 * with its chosen page.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.pager.l0
import com.raltevo.android.vhbuildertools.pager.h
import com.raltevo.android.vhbuildertools.ln.i0

class ResetLambda(
    private val scaffoldState: l0
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        scaffoldState.h(0)
    }
}
