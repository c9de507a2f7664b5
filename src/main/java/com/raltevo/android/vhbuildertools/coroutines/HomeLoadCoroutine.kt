/*
 * Runs loadCustomMessage on the view model's shared state as a callable suspend object, returning
 * nothing.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

class HomeLoadCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.sharedState.loadCustomMessage()
    }
}
