/*
 * Renders the one-time-code login screen: optional dialogs, a notice that the code was sent, a
 * five-digit code field, a resend countdown and a Continue button. The caller owns the
 * MutableState holders `otpValue`, `isError`, `shouldRequestFocus` and `isResending`. This
 * function reads them to drive the error message, the field and the button, and writes to them
 * through remembered lambdas when the user types, resends or the field handles a request. The
 * entered code leaves the screen only through `onOtpChange`, when Continue is pressed.
 */
package com.raltevo.android.vhbuildertools.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.components.LoginOtpDialog
import com.raltevo.android.vhbuildertools.components.LoginOtpInfoDialog
import com.raltevo.android.vhbuildertools.components.OtpCountdown
import com.raltevo.android.vhbuildertools.components.VfPrimaryButton
import com.raltevo.android.vhbuildertools.dimens.Dimens
import com.raltevo.android.vhbuildertools.icons.IconBox
import com.raltevo.android.vhbuildertools.textfield.OtpBricks
import com.raltevo.android.vhbuildertools.richtext.StyledText
import com.raltevo.android.vhbuildertools.spacing.FieldSpacer
import com.raltevo.android.vhbuildertools.spacing.IconSpacer
import com.raltevo.android.vhbuildertools.spacing.SectionSpacer
import com.raltevo.android.vhbuildertools.spacing.TopSpacer
import com.raltevo.android.vhbuildertools.textstyle.TextTagStyles
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.BrandColors
import com.raltevo.android.vhbuildertools.theme.TextColors
import com.raltevo.android.vhbuildertools.ui3.Spacing
import it.nornevel.tag.R

@Composable
fun LoginOtpContent(
    paddingValues: PaddingValues,
    showDialog: Boolean,
    onDialogAction: () -> Unit,
    onDismissDialog: () -> Unit,
    showInfoDialog: Boolean,
    remainingAttempts: Int,
    headerText: String,
    instructionText: String,
    onOtpChange: (String) -> Unit,
    otpValue: MutableState<String>,
    isCodeInvalid: Boolean,
    isError: MutableState<Boolean>,
    isEnabled: Boolean,
    shouldRequestFocus: MutableState<Boolean>,
    maxAttempts: Int,
    countdownMillis: Long,
    lastSentMillis: Long?,
    isResending: MutableState<Boolean>,
    onResendClick: () -> Unit,
    focusManager: FocusManager
) {
    // The two dialog checks are independent, so both dialogs can be composed in the same pass.
    if (showDialog) {
        LoginOtpDialog(onDialogAction, onDismissDialog)
    }

    // Shown on request or once no attempts are left
    if (showInfoDialog || remainingAttempts == 0) {
        // The wrapper is remembered with `onDismissDialog` as its key, so the dialog gets the same
        // lambda instance across recompositions until the callback itself changes.
        val onDismiss = remember(onDismissDialog) { { onDismissDialog() } }
        LoginOtpInfoDialog(headerText, instructionText, onDismiss)
    }

    // `SpaceBetween` keeps the inner column at the top and the Continue button at the bottom when
    // the content is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = Dimens.ScreenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Spacing.TopSpacer()

            IconBox(BrandColors.Accent, LoginOtpIcons.codeSent)

            Spacing.IconSpacer()

            // `instructionText` fills the string resource's format argument, and tagged spans are
            // coloured with the accent colour.
            StyledText(
                text = stringResource(R.string.login_otp_confirm_code_sent, instructionText),
                style = AppTypography.Body.copy(color = TextColors.Primary),
                tagStyles = TextTagStyles(highlight = SpanStyle(color = BrandColors.Accent))
            )

            Spacing.SectionSpacer()

            IconBox(TextColors.Primary, LoginOtpIcons.codeInput)

            Spacing.IconSpacer()

            // The message is chosen on every composition but is shown only while the error flag is
            // set.
            val errorMessage = stringResource(
                if (isCodeInvalid) R.string.login_otp_code_invalid else R.string.login_otp_code_error
            )
            // Reading `.value` here subscribes this composable to these states, so any change to
            // them recomposes it.
            val otp = otpValue.value
            val hasError = isError.value
            val requestFocus = shouldRequestFocus.value
            // Each edit stores the new digits and clears the error, so the error message
            // disappears as soon as the user types.
            val onValueChange = remember(otpValue, isError) {
                { newValue: String ->
                    otpValue.value = newValue
                    isError.value = false
                }
            }
            // Passed as `onValueSynced`, so the flag is lowered once the field has handled
            // `syncValue` and the request is not repeated.
            val onFocusRequested = remember(shouldRequestFocus) { { shouldRequestFocus.value = false } }

            // The 5 is the digit count and must match the length check on Continue. `onDone` does
            // nothing, so the code is submitted only through the button.
            OtpBricks(
                otp,
                5,
                onValueChange,
                onDone = {},
                showContent = hasError,
                enabled = isEnabled,
                syncValue = requestFocus,
                onValueSynced = onFocusRequested
            ) {
                Text(text = errorMessage)
            }

            Spacing.FieldSpacer()

            // Not remembered, so a new lambda is built on each composition. It clears focus and
            // the error flag before asking the caller to resend.
            val onResend = {
                focusManager.clearFocus()
                isError.value = false
                onResendClick()
            }
            // A null timestamp is passed to the countdown as `0L`.
            val lastSent = lastSentMillis ?: 0L
            // Lets `OtpCountdown` set `isResending`, which blocks Continue while it is true.
            val onResendingChange = remember(isResending) { { resending: Boolean -> isResending.value = resending } }

            OtpCountdown(remainingAttempts, maxAttempts, countdownMillis, onResend, lastSent, onResendingChange)
        }

        val continueText = stringResource(R.string.button_continue)
        // Centred in the outer column, 40dp above the bottom edge.
        val buttonModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 40.dp)
        // Continue needs all five digits, attempts left and no resend in progress
        val canContinue = otpValue.value.length == 5 && remainingAttempts > 0 && !isResending.value
        // The code is read when the button is clicked, not at composition. With "48213", 2
        // attempts left and no resend running, the button is enabled and sends "48213"; with
        // "4821" it stays disabled.
        val onContinueClick = remember(onOtpChange, otpValue) { { onOtpChange(otpValue.value) } }

        VfPrimaryButton(
            modifier = buttonModifier,
            text = continueText,
            enabled = canContinue,
            onClick = onContinueClick
        )
    }
}
