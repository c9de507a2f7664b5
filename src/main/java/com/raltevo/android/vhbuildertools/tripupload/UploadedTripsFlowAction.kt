/*
 * A plain () -> Unit action, which TripListContent passes as the refresh callback. It sets the
 * model's loading flag to true and then launches a RecentTripsLoader in the model's view-model
 * scope.
 */
package com.raltevo.android.vhbuildertools.tripupload

import com.raltevo.android.vhbuildertools.simulation.RecentTripsLoader
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelScopes

import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

class UploadedTripsFlowAction(
    private val model: LsdkTripViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the loader is launched, so the loading state reads true by the
        // time the launch call is made.
        model.loadingState.value = true
        val scope = ViewModelScopes.viewModelScope(model)
        CoroutineLauncher.launch(scope, block = RecentTripsLoader(model))
    }
}
