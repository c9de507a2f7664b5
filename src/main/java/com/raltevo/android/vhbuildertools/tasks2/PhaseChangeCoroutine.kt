package com.raltevo.android.vhbuildertools.tasks2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import eu.obvavik.lsdk.utils.nowInMillis

/** Sets the flag when started and, once flagged, records the time when resumed. */
private suspend fun phaseChangeCoroutine(phase: State<Lifecycle.State>, flag: MutableState<Boolean>, timer: MutableLongState) {
    // Nothing here clears the flag, so every RESUMED after any STARTED overwrites the timer.
    when (phase.value) {
        Lifecycle.State.STARTED -> flag.value = true
        Lifecycle.State.RESUMED -> if (flag.value) timer.longValue = nowInMillis()
        else -> {}
    }
}
