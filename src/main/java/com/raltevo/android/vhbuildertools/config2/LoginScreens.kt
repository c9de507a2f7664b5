package com.raltevo.android.vhbuildertools.config2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.coroutines.saveFiscalCode
import com.raltevo.android.vhbuildertools.login.LaunchLoginViewModelAction
import com.raltevo.android.vhbuildertools.login.LoginOtpNavigation
import com.raltevo.android.vhbuildertools.login.LoginOtpScreenLambda
import com.raltevo.android.vhbuildertools.login.LoginScreenContent
import com.raltevo.android.vhbuildertools.login.LoginSuccessEffect
import com.raltevo.android.vhbuildertools.login.ViewModelAction
import com.raltevo.android.vhbuildertools.loginevent.Log01Status
import com.raltevo.android.vhbuildertools.loginevent.Otp02Status
import com.raltevo.android.vhbuildertools.loginevent.Otp03Status
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.screens.LoginActionLambda
import com.raltevo.android.vhbuildertools.uk.ActiveState
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The OTP step ("login/otp", ScreenLambda's login case): the code sent to the stored phone number,
 * checked through the login coroutine; the error each refusal maps to; on LoginSuccess the login
 * flow's [onLoginDone].
 */
fun ComposeUtils.LoginScreen(viewModel: LoginViewModel, onLoginDone: Function0<Unit>, navController: NavController, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { OtpStep(viewModel, onLoginDone, navController) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun OtpStep(viewModel: LoginViewModel, onLoginDone: Function0<Unit>, navController: NavController) {
    val event = viewModel.uiEvent.collectAsState()
    LaunchedEffect(event.value) { LoginSuccessEffect(viewModel, onLoginDone, event)(this) }
    val remaining = viewModel.attemptsLeftState.value ?: 0
    LoginOtpScreenLambda(
        headerText = stringResource(R.string.login_otp_code_error),
        remainingAttempts = remaining,
        maxAttempts = remaining,
        countdownMillis = (viewModel.sendAgainSecondsMutableState.value ?: 0) * 1000L,
        onDismissDialog = ViewModelAction(viewModel, 0),
        onOtpChange = { otp -> LoginActionLambda(viewModel, 1)(otp) },
        showDialog = event.value == Log01Status,
        showInfoDialog = event.value == Otp03Status,
        isCodeInvalid = event.value == Otp02Status,
        isEnabled = true,
        lastSentMillis = viewModel.fromTimestampMutableState.value,
        onDialogAction = LaunchLoginViewModelAction(viewModel),
        onResendClick = ViewModelAction(viewModel, 4),
        onBackClick = { navController.popBackStack() },
        instructionText = viewModel.getStoredSecretOrEmpty()
    )
}

/**
 * The insert-data step ("login/insertdata"): the first commit's screen, login.LoginScreenContent (the
 * title, the linked text, and the form, login.LoginForm: the fiscal code, the phone number and the
 * consents; a spinner in its place while a login runs); continue keeps the fiscal code and asks for
 * an OTP for the phone, and once it is sent moves on to the OTP step.
 */
@Composable
fun LoginInsertData(navController: NavHostController, viewModel: LoginViewModel) {
    val event = viewModel.uiEvent.collectAsState()
    val loginState = viewModel.loginState.collectAsState()
    LaunchedEffect(event.value) { LoginOtpNavigation(navController, viewModel, event)() }
    val placeholder: @Composable () -> Unit = { CircularProgressIndicator() }
    @Suppress("UNCHECKED_CAST")
    LoginScreenContent(
        loginState.value == ActiveState, placeholder as (Composer, Int) -> Unit, 0, {}, {},
        { fiscalCode, phone ->
            viewModel.viewModelScope.launch { saveFiscalCode(viewModel, (fiscalCode as String).trim(), (phone as String).trim()) }
        },
        viewModel.getStoredTokenOrEmpty(), viewModel.getStoredSecretOrEmpty(), true,
        AnnotatedString(stringResource(R.string.login_insert_data_text)), LocalUriHandler.current
    )(PaddingValues(), currentComposer, 0)
}
