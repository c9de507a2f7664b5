/*
 * Turns one callback argument into a login action chosen by variant. Variants 0 and 1 launch work
 * in the view model's scope and return at once. The others write the result directly into the view
 * model's mutable login state or UI event fields.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.raltevo.android.vhbuildertools.coroutines.LoginFlowCoroutine
import com.raltevo.android.vhbuildertools.coroutines.sendAgainOtp
import com.raltevo.android.vhbuildertools.loginevent.LoginError
import com.raltevo.android.vhbuildertools.loginevent.LoginSuccess
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import kotlinx.coroutines.launch

import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

/**
 * Variant 0 sends the OTP again and ignores arg1, 1 needs a String and 2 maps a Boolean to
 * login state. Any other variant reports a Boolean login result.
 */
class LoginActionLambda(
    private val viewModel: LoginViewModel,
    private val variant: Int,
) : Function1<Any?, Unit> {

    override fun invoke(arg1: Any?) {
        when (variant) {
            // arg1 is unused here. The resend runs in viewModelScope, so it is cancelled when the
            // view model is cleared.
            0 -> viewModel.viewModelScope.launch { viewModel.sendAgainOtp() }
            // The String cast runs inside the launched coroutine, so a wrong argument type fails
            // there and not in invoke.
            1 -> viewModel.viewModelScope.launch { LoginFlowCoroutine(viewModel, arg1 as String)() }
            else -> onLoginResult(arg1 as Boolean)
        }
    }

    private fun onLoginResult(result: Boolean) {
        // With variant 2, true gives ActiveState and false gives FeedbackStateSuccess. No log line
        // or UI event is produced.
        if (variant == 2) {
            viewModel.loginStateMutable.value = if (result) ActiveState else FeedbackStateSuccess
        } else if (result) {
            AppLogger.instance.log("Login Lsdk: Success")
            viewModel.uiEventMutable.value = LoginSuccess
        } else {
            (viewModel.tagCleaner as AuthRepository).logout()
            AppLogger.instance.log("Login Lsdk: Error")
            viewModel.uiEventMutable.value = LoginError()
        }
    }
}
