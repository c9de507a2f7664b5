package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.coroutines.clearRescueStatus
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

class RescueRequestLambda(
    private val viewModel: RescueViewModel,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The incoming scope p1 is unused; the status is cleared (and read again for the captured
        // message) in the view model's own scope.
        viewModel.clearRescueStatus(message)
    }
}
