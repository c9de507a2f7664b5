/*
 * Starts the login view model's collector in that view model's scope and then navigates to the
 * "login" route under "root". The launch comes first, before the navigation call.
 */
package com.raltevo.android.vhbuildertools.screens3

import com.raltevo.android.vhbuildertools.coroutines.LoginViewModelCollectLambda
import com.raltevo.android.vhbuildertools.helpers.ViewModelScopes
import com.raltevo.android.vhbuildertools.lambdas3.Navigator
import com.raltevo.android.vhbuildertools.routing.ParcelReader
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class LoginNavigationFlow(
    private val viewModel: LoginViewModel,
    private val navigator: Navigator
) {
    suspend fun run() {
        CoroutineLauncher.launch(
            ViewModelScopes.viewModelScope(viewModel),
            null,
            null,
            LoginViewModelCollectLambda(viewModel, null),
            3
        )
        ParcelReader.navigate(navigator, "login", "root")
    }
}
