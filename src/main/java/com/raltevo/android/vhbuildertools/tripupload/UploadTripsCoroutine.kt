/*
 * Starts a trip reload by setting the view model's loading flag to true and then launching a
 * RecentTripsLoader in the view model's scope. The flag is written before the launch call. invoke
 * is declared suspend, yet its body makes only the flag write and the launch call.
 */
package com.raltevo.android.vhbuildertools.tripupload

import com.raltevo.android.vhbuildertools.simulation.RecentTripsLoader
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelScopes

import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel

class UploadTripsCoroutine(
    private val viewModel: LsdkTripViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        val scope = ViewModelScopes.viewModelScope(viewModel)
        CoroutineLauncher.launch(scope, block = RecentTripsLoader(viewModel))
    }
}
