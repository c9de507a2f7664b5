/*
 * Reads uiStateSource once per call, logging the class of its value, then runs onLoadingState for
 * an ActiveState and onErrorState for an ErrorResult.
 */
package com.raltevo.android.vhbuildertools.ui

import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.TripTask.State2
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.Outcome
import com.raltevo.android.vhbuildertools.logging.Logger2

class UiStateObserver(
    private val onLoadingState: () -> Unit,
    private val onErrorState: () -> Unit,
    private val uiStateSource: State2<Outcome<*>>,
    private val dialogShownState: MutableState<Boolean>
) {
    suspend fun observe() {
        Logger2.AppLogger.log("UiState ${uiStateSource.value::class.java.name}")
        // Each check reads the value afresh, so the two cases are tested independently.
        if (uiStateSource.value is ActiveState) {
            onLoadingState.invoke()
        }
        // The error callback fires only once, guarded by the dialog flag
        if (uiStateSource.value is ErrorResult && !dialogShownState.value) {
            // Set before the callback, so later calls skip the error callback until something else
            // clears the flag.
            dialogShownState.value = true
            onErrorState.invoke()
        }
    }
}
