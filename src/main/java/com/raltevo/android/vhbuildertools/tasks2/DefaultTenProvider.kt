package com.raltevo.android.vhbuildertools.tasks2

import androidx.compose.runtime.MutableIntState
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.workstore.create

object DefaultTenProvider : () -> MutableIntState {
    /**
     * Each call creates a new counter state: the ten attempts xiaomiOptimizationCoroutine spends.
     */
    override fun invoke(): MutableIntState = CoroutineLauncher.create(10)
}
