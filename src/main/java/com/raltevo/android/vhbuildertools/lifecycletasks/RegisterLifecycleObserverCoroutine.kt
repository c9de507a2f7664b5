package com.raltevo.android.vhbuildertools.lifecycletasks

import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager
import androidx.lifecycle.ProcessLifecycleOwner

internal class RegisterLifecycleObserverCoroutine(private val lifecycle: AppLifecycleManager) {
    suspend fun run() {
        // Adds this manager to the process lifecycle; the unregister task removes it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycle)
    }
}
