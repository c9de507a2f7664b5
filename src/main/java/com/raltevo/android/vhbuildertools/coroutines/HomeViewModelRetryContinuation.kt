/*
 * Calls the view model's getTagStats with a null argument through a suspend function type, so the
 * value handed back is Unit.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

class HomeViewModelRetryContinuation(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        return (viewModel::getTagStats as suspend (String?) -> Unit)(null)
    }
}
