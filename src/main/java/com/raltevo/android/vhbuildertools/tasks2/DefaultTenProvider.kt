package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

object DefaultTenProvider : () -> CoroutineLauncher {
    /**
     * Each call creates a new launcher.
     */
    override fun invoke(): CoroutineLauncher = CoroutineLauncher.create(10)
}
