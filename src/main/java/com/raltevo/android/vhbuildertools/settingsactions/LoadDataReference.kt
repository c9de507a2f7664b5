/*
 * Inside a coroutine launched on the view model's own scope, invokes a ResetSettingsLambda built
 * for the view model held as receiver.
 */
package com.raltevo.android.vhbuildertools.settingsactions

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.simulation.ResetSettingsLambda
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelScopes
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel

// Bound reference to LsdkSettingsViewModel.loadData
class LoadDataReference(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        // The receiver is typed Any, so a receiver of any other type fails here with
        // ClassCastException.
        val viewModel = receiver as LsdkSettingsViewModel
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null) { ResetSettingsLambda(viewModel)() }
    }
}
