/*
 * androidx.lifecycle's viewModelScope under the name the release build's later pass gave it.
 */
package com.raltevo.android.vhbuildertools.scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object ViewModelScopes {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
