/*
 * Forwards every parameter unchanged to `BluetoothOnboardingContent` and adds no state or logic of
 * its own.
 */
package com.raltevo.android.vhbuildertools.login

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.components.BluetoothOnboardingContent

@Composable
fun LoginOtpScreenLambda(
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
    // Arguments are passed by position, so reordering this parameter list changes which value each
    // parameter of `BluetoothOnboardingContent` receives.
    BluetoothOnboardingContent(
        headerText,
        remainingAttempts,
        maxAttempts,
        countdownMillis,
        onDismissDialog,
        onOtpChange,
        showDialog,
        showInfoDialog,
        isCodeInvalid,
        isEnabled,
        lastSentMillis,
        onDialogAction,
        onResendClick,
        onBackClick,
        instructionText
    )
}
