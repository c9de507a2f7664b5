/*
 * Static helpers of several libraries merged under the release build's shrunk name yb.g:
 * Z = lifecycle-viewmodel's viewModelScope; w = Play services' Preconditions.checkNotEmpty (message first).
 */
package com.raltevo.android.vhbuildertools.yb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object g {
    @JvmStatic fun Z(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun w(message: String, value: String?): String =
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(value, message)
}
