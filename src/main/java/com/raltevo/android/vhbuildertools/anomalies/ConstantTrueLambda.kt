package com.raltevo.android.vhbuildertools.anomalies

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Creates a state that starts out as true
object ConstantTrueLambda : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state object, so callers never share one.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
