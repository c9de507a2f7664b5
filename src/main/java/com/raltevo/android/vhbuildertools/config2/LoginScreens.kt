package com.raltevo.android.vhbuildertools.config2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.tools.GlaMaskerKt
import com.raltevo.android.vhbuildertools.common.b
import com.raltevo.android.vhbuildertools.components.VfPrimaryButton
import com.raltevo.android.vhbuildertools.coroutines.ssoLogin
import com.raltevo.android.vhbuildertools.login.TrackUserTypeEffect
import com.raltevo.android.vhbuildertools.login.UserTypeTracking
import com.raltevo.android.vhbuildertools.uj.SsoUser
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
import com.raltevo.android.vhbuildertools.login.SendUserInUseErrorEventCoroutine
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
    // The step's page view ("login:otp": the stored fiscal code and phone, and whether they came by SSO).
    LaunchedEffect(viewModel) { TrackUserTypeEffect(viewModel)(this) }
    // The in-use dialog's (LOG01) error events: "utenza in uso", then the error page with the stored fiscal code and phone.
    if (event.value == Log01Status) LaunchedEffect(Unit) { SendUserInUseErrorEventCoroutine(viewModel.getStoredTokenOrEmpty(), viewModel.getStoredSecretOrEmpty()) }
    val remaining = viewModel.attemptsLeftState.value ?: 0
    LoginOtpScreenLambda(
        headerText = stringResource(R.string.login_otp_code_error),
        remainingAttempts = remaining,
        // The resend wait counts down in whole seconds; the code's validity is the backend's duration.
        maxAttempts = viewModel.sendAgainSecondsMutableState.value ?: 0,
        countdownMillis = (viewModel.savedState.b<Long>("otpDurationSeconds") ?: 0L) * 1000L,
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
 * an OTP for the phone, and once it is sent moves on to the OTP step. It first looks, once, for an
 * account a sibling app shares (ssoLogin); if one is found, the SSO page asks to confirm its phone
 * number in place of the form, or to use another account.
 */
@Composable
fun LoginInsertData(navController: NavHostController, viewModel: LoginViewModel) {
    val event = viewModel.uiEvent.collectAsState()
    val loginState = viewModel.loginState.collectAsState()
    LaunchedEffect(event.value) { LoginOtpNavigation(navController, viewModel, event)() }
    // Saveable, so that coming back from the OTP step finds the look-up done and its user kept.
    val ssoChecked = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(viewModel) { if (!ssoChecked.value) { viewModel.ssoLogin().join(); ssoChecked.value = true } }
    val ssoUser = viewModel.otpCodeState.value
    // The page view of the page shown: the SSO page's, or the form's.
    if (ssoChecked.value) LaunchedEffect(ssoUser != null) { UserTypeTracking(ssoUser != null, viewModel)() }
    val onContinue: (Any?, Any?) -> Unit = { fiscalCode, phone ->
        viewModel.viewModelScope.launch { saveFiscalCode(viewModel, (fiscalCode as String).trim(), (phone as String).trim()) }
    }
    if (ssoUser != null && loginState.value != ActiveState) {
        SsoAccountPage(ssoUser, { onContinue(ssoUser.fiscalCode, ssoUser.phoneNumber) }, { viewModel.otpCodeState.value = null })
        return
    }
    val placeholder: @Composable () -> Unit = { CircularProgressIndicator() }
    @Suppress("UNCHECKED_CAST")
    LoginScreenContent(
        loginState.value == ActiveState || !ssoChecked.value, placeholder as (Composer, Int) -> Unit, 0, {}, {}, onContinue,
        viewModel.getStoredTokenOrEmpty(), viewModel.getStoredSecretOrEmpty(), true,
        AnnotatedString(stringResource(R.string.login_insert_data_text)), LocalUriHandler.current
    )(PaddingValues(), currentComposer, 0)
}

/**
 * The SSO page: the account a sibling app shares, whose holder confirms the phone number the code
 * goes to (masked for the session-replay plug-in, as on the form), or signs in with another account.
 */
@Composable
private fun SsoAccountPage(user: SsoUser, onConfirm: () -> Unit, onOtherAccount: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.login_otp_confirm_phone_number), style = MaterialTheme.typography.titleLarge)
        Text(user.fullName)
        val phone: @Composable () -> Unit = { Text(user.phoneNumber) }
        GlaMaskerKt.GlaMasker(null, false, phone as Function2<*, *, *>, currentComposer, 0, 3)
        VfPrimaryButton(text = stringResource(R.string.button_continue), onClick = onConfirm)
        OutlinedButton(onOtherAccount) { Text(stringResource(R.string.login_other_account)) }
    }
}
