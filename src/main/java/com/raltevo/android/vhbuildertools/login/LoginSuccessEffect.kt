/*
 * Suspend effect that reads the current loginState when it runs. Only when that value is
 * LoginSuccess does it call emitInitialEvent on the view model and then onSuccess; the scope
 * argument is ignored.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.loginevent.LoginSuccess
import com.raltevo.android.vhbuildertools.loginevent.LoginUiEvent
import com.raltevo.android.vhbuildertools.o0.n3
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class LoginSuccessEffect(
    val viewModel: LoginViewModel,
    val onSuccess: () -> Unit,
    val loginState: n3<LoginUiEvent>
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        if (loginState.value is LoginSuccess) {
            viewModel.emitInitialEvent()
            // onSuccess runs only after emitInitialEvent returns.
            onSuccess()
        }
    }
}
