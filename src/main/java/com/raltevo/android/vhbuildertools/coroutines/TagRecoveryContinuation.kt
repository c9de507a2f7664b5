package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel

class TagRecoveryContinuation(private val viewModel: TagRecoveryViewModel) {
    suspend operator fun invoke(): Any? {
        // Delegates recovery to the view model, passing null as the second argument.
        return TagRecoveryViewModel.recover(viewModel, null)
    }
}
