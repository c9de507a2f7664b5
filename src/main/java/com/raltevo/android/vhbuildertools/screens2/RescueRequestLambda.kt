package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.coroutines.ClearRescueStatus
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

class RescueRequestLambda(
    private val viewModel: RescueViewModel,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The incoming scope p1 is unused; the view model and a ClearRescueStatus carrying the
        // captured message are handed on instead.
        com.raltevo.android.vhbuildertools.e6.f.J0(
            com.raltevo.android.vhbuildertools.yb.g.Z(viewModel),
            null,
            null,
            ClearRescueStatus(viewModel, message, null),
            3
        )
    }
}
