package com.raltevo.android.vhbuildertools.tagstatus

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.tagrecovery.RecoveryErrorComposables
import it.nornevel.tag.R

/**
 * [variant] selects the content: 0 and 1 render content driven by [onRetry],
 * 2 the retry button, any other value the call-assistance button.
 * [changed] carries the caller's Compose change flags.
 */
class RecoveryErrorContent(
    private val onRetry: () -> Unit,
    changed: Int,
    private val variant: Int,
) {
    @Composable
    fun Content() {
        // Every branch receives onRetry as its action; only the composable and label differ.
        when (variant) {
            0 -> ComposeHelpers.RecoveryActions(onRetry)
            1 -> BatteryOnboardingComposables.RecoveryPrompt(onRetry)
            2 ->
                BatteryOnboardingComposables.stylishedTextWithSmallFont(
                    iconLabel = BatteryOnboardingComposables.getResourceString(
                        R.string.tag_recovery_error_button_retry,
                    ),
                    labelAction = onRetry,
                )

            else ->
                BatteryOnboardingComposables.removeTextHType4MulticolorBullet(
                    iconLabel = BatteryOnboardingComposables.getResourceString(
                        R.string.tag_recovery_error_call_assistance,
                    ),
                    maxLines = RecoveryErrorComposables.callAssistanceContent,
                    labelAction = onRetry,
                )
        }
    }
}
