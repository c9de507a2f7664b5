package com.raltevo.android.vhbuildertools.config2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.raltevo.android.tools.GlaMaskerKt
import com.raltevo.android.vhbuildertools.components.VfPrimaryButton
import com.raltevo.android.vhbuildertools.coroutines.saveFiscalCode
import com.raltevo.android.vhbuildertools.dimens.Dimens
import com.raltevo.android.vhbuildertools.login.LaunchLoginViewModelAction
import com.raltevo.android.vhbuildertools.login.LoginOtpNavigation
import com.raltevo.android.vhbuildertools.login.LoginOtpScreenLambda
import com.raltevo.android.vhbuildertools.login.LoginSuccessEffect
import com.raltevo.android.vhbuildertools.login.ViewModelAction
import com.raltevo.android.vhbuildertools.loginevent.Log01Status
import com.raltevo.android.vhbuildertools.loginevent.Otp02Status
import com.raltevo.android.vhbuildertools.loginevent.Otp03Status
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.screens.LoginActionLambda
import com.raltevo.android.vhbuildertools.textfield.PhoneNumberValidator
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
 * The insert-data step ("login/insertdata"): the fiscal code and the phone number; continue keeps
 * the fiscal code and asks for an OTP for the phone, and once it is sent moves on to the OTP step.
 */
@Composable
fun LoginInsertData(navController: NavHostController, viewModel: LoginViewModel) {
    val event = viewModel.uiEvent.collectAsState()
    LaunchedEffect(event.value) { LoginOtpNavigation(navController, viewModel, event)() }
    val fiscalCode = remember { mutableStateOf(viewModel.getStoredTokenOrEmpty()) }
    val phone = remember { mutableStateOf(viewModel.getStoredSecretOrEmpty()) }
    val phoneCheck = PhoneNumberValidator(false).validate(phone.value)
    Column(Modifier.fillMaxSize().padding(Dimens.ScreenPadding)) {
        Text(stringResource(R.string.login_travel_connected))
        OutlinedTextField(fiscalCode.value, { fiscalCode.value = it.uppercase() },
            label = { Text(stringResource(R.string.login_italian_fiscal_code)) },
            placeholder = { Text(stringResource(R.string.login_italian_fiscal_code_hint)) })
        // The phone number is sensitive: the session-replay plug-in masks what GlaMasker holds.
        val phoneField: @Composable () -> Unit = {
            OutlinedTextField(phone.value, { phone.value = it },
                label = { Text(stringResource(R.string.login_phone_number)) },
                placeholder = { Text(stringResource(R.string.login_phone_number_hint)) },
                isError = phone.value.isNotEmpty() && phoneCheck.isError,
                supportingText = phoneCheck.errorMessageStringId?.takeIf { phone.value.isNotEmpty() }?.let { { Text(stringResource(it)) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        }
        GlaMaskerKt.GlaMasker(null, false, phoneField as Function2<*, *, *>, currentComposer, 0, 3)
        VfPrimaryButton(text = stringResource(R.string.button_continue), enabled = fiscalCode.value.isNotBlank() && !phoneCheck.isError) {
            viewModel.viewModelScope.launch { saveFiscalCode(viewModel, fiscalCode.value.trim(), phone.value.trim()) }
        }
    }
}
