/*
 * Runs the action on the scope only if the guard is false, setting the guard to true first so
 * later calls skip the action.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.o0.h1

class SetFlagAndRunAction(
    private val scope: i0,
    private val action: i0.() -> Unit,
    private val guard: h1<Boolean>
) {
    fun run() {
        if (!guard.value) {
            guard.value = true
            action(this.scope)
        }
    }
}
