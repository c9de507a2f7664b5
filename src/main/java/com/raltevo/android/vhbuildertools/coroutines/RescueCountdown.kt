/*
 * Counts remainingSeconds down once per second, publishing each new value to _intervalState;
 * starting at 3 it publishes 2, 1 and 0, then stops.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun RescueViewModel.rescueCountdown(remainingSeconds: Ref.LongRef) {
    // A zero or negative start publishes nothing.
    if (remainingSeconds.element <= 0L) return
    delay(1000)
    while (true) {
        remainingSeconds.element--
        _intervalState.value = remainingSeconds.element
        if (remainingSeconds.element <= 0L) break
        delay(1000)
    }
}
