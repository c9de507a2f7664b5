/*
 * Starts the login wait coroutine in the view model's scope and returns without waiting for it.
 * The launched work lives until the view model is cleared.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.coroutines.LoginAwaitCoroutine
import kotlinx.coroutines.launch

import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

suspend fun LoginStartupJob(viewModel: LoginViewModel) {
    viewModel.viewModelScope.launch { LoginAwaitCoroutine(viewModel)() }
}
