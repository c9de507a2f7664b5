/*
 * Starts tag recovery as a coroutine in the view model's scope, so it is cancelled when that view
 * model is cleared.
 */
package com.raltevo.android.vhbuildertools.ui

import com.raltevo.android.vhbuildertools.coroutines.TagRecoveryLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel

class TagRecoveryLauncher(
    private val viewModel: TagRecoveryViewModel,
) {
    /**
     * Returns at once without waiting for the recovery to finish.
     */
    fun run() {
        // Runs the recovery lambda in the view model's scope.
        viewModel.viewModelScope.launch { TagRecoveryLambda(viewModel)() }
    }
}
