/*
 * Renders one of three onboarding step composables chosen by mode, passing every callback and flag
 * on to it.
 */
package com.raltevo.android.vhbuildertools.tasks2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps

/** Chooses the body content. */
@Composable
private fun renderContent(
    mode: Int,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    enabled: Boolean,
    onChange: (Boolean) -> Unit,
    visible: Boolean,
) {
    // Mode 0 shows the rationale and 1 the buttons; every other value, such as 2 or -1, falls
    // through to battery authorization.
    when (mode) {
        0 -> OnBoardingSteps.showRationale(onPrimary, onSecondary, onChange, enabled, visible)
        1 -> OnBoardingSteps.showButtons(onPrimary, onSecondary, onChange, enabled, visible)
        else -> OnBoardingSteps.showBatteryAuthorization(onPrimary, onSecondary, onChange, enabled, visible)
    }
}
