package com.raltevo.android.vhbuildertools.lifecycletasks

import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager
import com.raltevo.android.vhbuildertools.common.s0

private class RegisterLifecycleObserverCoroutine(private val lifecycle: AppLifecycleManager) {
    suspend fun run() {
        // Passes this manager to s0.P.M.a; the unregister task passes it to s0.P.M.b.
        s0.P.M.a(lifecycle)
    }
}
