/*
 * Asks the rescue repository about the given identifier and mirrors the outcome into the model's
 * loading state, returning the repository result unchanged.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

internal suspend fun fetchBodyguard(viewModel: RescueViewModel, valueUUID: String) =
    viewModel.rescueRepository.cancelBodyguard(valueUUID).also { result ->
        if (result is LsdkResult.Success) {
            viewModel._loadingState.value = result.value.hasBodyguard
        }

        if (result is LsdkResult.Error) {
            // On any error the state falls back to false rather than keeping its previous value.
            viewModel._loadingState.value = false
        }
    }
