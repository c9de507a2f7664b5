/*
 * Static helpers of several libraries merged under the release build's shrunk name
 * util.ViewModelScopes: androidx.lifecycle's viewModelScope, Play services' Preconditions
 * checkArgument and checkNotNull.
 */
package com.raltevo.android.vhbuildertools.util

import androidx.lifecycle.ViewModel
import com.google.android.gms.common.internal.Preconditions
import kotlinx.coroutines.CoroutineScope

object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = com.raltevo.android.vhbuildertools.scopes.ViewModelScopes.scopeOf(viewModel)

    @JvmStatic fun checkArgument(condition: Boolean) = Preconditions.checkArgument(condition)

    @JvmStatic fun <T> checkNotNull(value: T): T = Preconditions.checkNotNull(value)
}
