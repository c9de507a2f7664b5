package com.raltevo.android.vhbuildertools.ui

import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.TripTask.State2
import com.raltevo.android.vhbuildertools.uk.ErrorResult as ErrorState
import com.raltevo.android.vhbuildertools.uk.ActiveState as LoadingState
import com.raltevo.android.vhbuildertools.uk.Outcome as UiState
import com.raltevo.android.vhbuildertools.logging.Logger2

class UiStateObserver(
    private val onLoadingState: () -> Unit,
    private val onErrorState: () -> Unit,
    private val uiStateSource: State2<UiState<*>>,
    private val dialogShownState: MutableState<Boolean>
) {
    suspend fun observe() {
        Logger2.AppLogger.log("UiState ${uiStateSource.value::class.java.name}")
        // The loading callback fires on every observe call while loading. Only the error callback
        // has a once-only guard.
        if (uiStateSource.value is LoadingState) {
            onLoadingState.invoke()
        }
        // The error callback fires only once, guarded by the dialog flag
        if (uiStateSource.value is ErrorState && !dialogShownState.value) {
            // The flag is set before the callback, so a nested observe call made from onErrorState
            // does not fire it again.
            dialogShownState.value = true
            onErrorState.invoke()
        }
    }
}
