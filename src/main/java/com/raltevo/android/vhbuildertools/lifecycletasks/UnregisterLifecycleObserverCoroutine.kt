package com.raltevo.android.vhbuildertools.lifecycletasks

import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager
import androidx.lifecycle.ProcessLifecycleOwner

internal class UnregisterLifecycleObserverCoroutine(private val lifecycle: AppLifecycleManager) {
    suspend fun run() {
        // Counterpart of the register task, which adds the same manager to the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycle)
    }
}
