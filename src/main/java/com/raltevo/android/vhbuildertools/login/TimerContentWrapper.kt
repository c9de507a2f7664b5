/*
 * Stores every argument for jo.d.D so it can run later given only a composer. Each call forwards
 * them unchanged with nb.b.D of changedFlags with bit 1 set, and ignores the changed argument.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class TimerContentWrapper(
    private val status: Int,
    private val code: Int,
    private val timeoutMillis: Long,
    private val onRetry: () -> Unit,
    private val pollMillis: Long,
    private val onStatus: (Boolean) -> Unit,
    private val changedFlags: Int
) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        com.raltevo.android.vhbuildertools.jo.d.D(
            status,
            code,
            timeoutMillis,
            onRetry,
            pollMillis,
            onStatus,
            composer,
            com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1)
        )
    }
}
