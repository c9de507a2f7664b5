/*
 * Exposes the view model's getShareLink as a callable suspend object and passes its result on as
 * Any?.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

class HomeViewModelContinuation2(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(): Any? {
        return viewModel.getShareLink()
    }
}
