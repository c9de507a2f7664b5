package com.raltevo.android.vhbuildertools.home

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.pairing.Components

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
            0 -> Components.showOtpMaxAttemptsError(title, message, action)
            1 -> BatteryOnboardingComposables.showBodyguardRequestedError(title, message, action)
            2 -> ComposeHelpers.showErrorDialog(title, message, action)
            else -> BatteryOnboardingComposables.showGenericError(title, message, action)
        }
    }
}
