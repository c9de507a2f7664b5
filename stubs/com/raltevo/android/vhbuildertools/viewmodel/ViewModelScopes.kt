/*
 * androidx.lifecycle's viewModelScope under a second shrunk holder (viewmodel.ViewModelScopes),
 * handing on to the real extension.
 */
package com.raltevo.android.vhbuildertools.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = com.raltevo.android.vhbuildertools.scopes.ViewModelScopes.scopeOf(viewModel)
}
