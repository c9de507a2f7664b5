package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.tools.GlaMaskerKt
import com.raltevo.android.vhbuildertools.login.LoginOtpContent
import com.raltevo.android.vhbuildertools.login.OtpCountdownCoroutine
import com.raltevo.android.vhbuildertools.login.OtpResendContent
import it.nornevel.tag.R

/*
 * The OTP step's own components, as LoginOtpContent and LoginOtpScreenLambda call them.
 */

/** The OTP step: a top bar with the way back, and the code entry below it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BluetoothOnboardingContent(
    headerText: String,
    remainingAttempts: Int,
    maxAttempts: Int,
    countdownMillis: Long,
    onDismissDialog: () -> Unit,
    onOtpChange: (otp: String) -> Unit,
    showDialog: Boolean,
    showInfoDialog: Boolean,
    isCodeInvalid: Boolean,
    isEnabled: Boolean,
    lastSentMillis: Long?,
    onDialogAction: () -> Unit,
    onResendClick: () -> Unit,
    onBackClick: () -> Unit,
    instructionText: String
) {
    // The code, its error flag, the one-shot focus request and the resend flag live here, across
    // recompositions of the step; LoginOtpContent writes back into them.
    val otpValue = remember { mutableStateOf("") }
    val isError = remember { mutableStateOf(false) }
    val shouldRequestFocus = remember { mutableStateOf(true) }
    val isResending = remember { mutableStateOf(false) }
    // A refused code shows its error until the user types again.
    LaunchedEffect(isCodeInvalid, showInfoDialog) { if (isCodeInvalid || showInfoDialog) isError.value = true }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.login_otp_code)) },
            navigationIcon = {
                IconButton(onClick = onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.back_button)) }
            }
        )
    }) { paddingValues ->
        LoginOtpContent(
            paddingValues, showDialog, onDialogAction, onDismissDialog, showInfoDialog, remainingAttempts, headerText,
            instructionText, onOtpChange, otpValue, isCodeInvalid, isError, isEnabled, shouldRequestFocus, maxAttempts,
            countdownMillis, lastSentMillis, isResending, onResendClick, LocalFocusManager.current
        )
    }
}

/** The account is in use on another device (LOG01): go on here, or stay (the OTP step reports its showing as error events). */
@Composable
fun LoginOtpDialog(onDialogAction: () -> Unit, onDismissDialog: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissDialog,
        text = { Text(stringResource(R.string.login_user_in_use)) },
        confirmButton = { TextButton(onClick = onDialogAction) { Text(stringResource(R.string.button_continue)) } },
        dismissButton = { TextButton(onClick = onDismissDialog) { Text(stringResource(R.string.button_cancel)) } }
    )
}

/**
 * Why the code was refused, or that no attempt is left; the instruction names the phone number the
 * code went to, which the session-replay plug-in masks (GlaMasker), as on the insert-data step.
 */
@Composable
fun LoginOtpInfoDialog(headerText: String, instructionText: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(headerText) },
        text = {
            val instruction: @Composable () -> Unit = { Text(instructionText) }
            GlaMaskerKt.GlaMasker(null, false, instruction as Function2<*, *, *>, currentComposer, 0, 3)
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.dismiss_button)) } }
    )
}

/**
 * The attempts left, the code's validity ([countdownMillis] from [lastSentMillis]) and the resend:
 * a new code can be asked for once the wait since the last one ([maxAttempts] seconds, as the
 * first commit's LoginOtpContent names it) is over and more than one attempt is left.
 */
@Composable
fun OtpCountdown(
    remainingAttempts: Int,
    maxAttempts: Int,
    countdownMillis: Long,
    onResend: () -> Unit,
    lastSentMillis: Long,
    onResendingChange: (Boolean) -> Unit
) {
    val totalSeconds = countdownMillis / 1000
    val seconds = remember(lastSentMillis) { mutableLongStateOf(totalSeconds) }
    val ticks = remember(lastSentMillis) { mutableIntStateOf(maxAttempts) }
    val total = remember(lastSentMillis) { mutableLongStateOf(totalSeconds) }
    val finished = remember(lastSentMillis) { mutableStateOf<Any?>(false) }
    LaunchedEffect(lastSentMillis, countdownMillis) {
        OtpCountdownCoroutine(totalSeconds, maxAttempts, lastSentMillis, { done -> if (done) onResendingChange(false) }, seconds, ticks, total, finished)
    }
    // The first commit's resend area: the attempts and the code's validity, the seconds to wait, and
    // the resend, which the countdown enables once it is over (finished) and a click disables again.
    val timerRunning = remember(lastSentMillis) { mutableStateOf<Any?>(false) }
    OtpResendContent(ticks.intValue, remainingAttempts, timerRunning, finished, onResend, 0, seconds)(currentComposer, 0)
}

/** The screens' primary button. */
@Composable
fun VfPrimaryButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier.padding(top = 8.dp), enabled = enabled) { Text(text) }
}
