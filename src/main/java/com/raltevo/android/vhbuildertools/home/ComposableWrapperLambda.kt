package com.raltevo.android.vhbuildertools.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.components.LoginOtpInfoDialog
import com.raltevo.android.vhbuildertools.dialogs.MessageDialog

/**
 * Every branch receives the same title, message and action. Only screenIndex changes which error
 * is shown.
 */
class ComposableWrapperLambda(
    private val title: String,
    private val message: String,
    private val action: () -> Unit,
    // Change flags of the composable being restarted
    private val changed: Int,
    private val screenIndex: Int
) {
    @Composable
    fun render() {
        // Indices 0 to 2 pick a specific error screen. Any other value, negatives included, falls
        // back to the generic error.
        when (screenIndex) {
            // The OTP's last attempt spent: the login's info dialog.
            0 -> LoginOtpInfoDialog(title, message, action)
            // The bodyguard request's error, an error and the generic one: a message with an OK button.
            1 -> MessageDialog(title, message, stringResource(android.R.string.ok), action)
            2 -> MessageDialog(title, message, stringResource(android.R.string.ok), action)
            else -> MessageDialog(title, message, stringResource(android.R.string.ok), action)
        }
    }
}
