/*
 * When the current uiState value is an OtpChannel, it calls navigate with "login/otp" and then
 * emitInitialEvent on the view model, in that order. Any other state leaves both untouched.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.loginevent.OtpChannel
import com.raltevo.android.vhbuildertools.loginevent.LoginUiEvent
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.lambdas3.k0
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class LoginOtpNavigation(
    private val navController: k0,
    private val viewModel: LoginViewModel,
    private val uiState: n3<LoginUiEvent>
) {
    suspend operator fun invoke() {
        val state = uiState.value
        if (state is OtpChannel) {
            navController.navigate("login/otp")
            viewModel.emitInitialEvent()
        }
    }
}
