/*
 * Static helpers of several libraries merged under the release build's shrunk name yb.g:
 * Z = lifecycle-viewmodel's viewModelScope.
 */
package com.raltevo.android.vhbuildertools.yb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object g {
    @JvmStatic fun Z(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
