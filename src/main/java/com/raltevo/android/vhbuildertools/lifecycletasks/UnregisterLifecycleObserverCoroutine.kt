package com.raltevo.android.vhbuildertools.lifecycletasks

import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager
import com.raltevo.android.vhbuildertools.common.s0

private class UnregisterLifecycleObserverCoroutine(private val lifecycle: AppLifecycleManager) {
    suspend fun run() {
        // Counterpart of the register task, which passes the same manager to s0.P.M.a.
        s0.P.M.b(lifecycle)
    }
}
