package com.raltevo.android.vhbuildertools.ui

import com.raltevo.android.vhbuildertools.coroutines.TagRecoveryLambda
import com.raltevo.android.vhbuildertools.util.viewModelScope
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel

class TagRecoveryLauncher(
    private val viewModel: TagRecoveryViewModel,
) {
    fun run() {
        // Runs the recovery lambda in the view model's scope. The lambda's second argument is
        // always null here.
        CoroutineLauncher.launch(viewModel.viewModelScope, block = TagRecoveryLambda(viewModel, null))
    }
}
