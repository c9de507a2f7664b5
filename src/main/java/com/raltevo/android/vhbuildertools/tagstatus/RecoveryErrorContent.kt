/*
 * Renders one of four recovery-error pieces, fixed at construction by variant, and every branch
 * passes the same onRetry callback to RecoveryErrorComposables. The two button branches look up
 * their label string through currentComposer while composing.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
        // Any variant outside 0 to 2, negatives included, falls to the call-assistance branch, so
        // an unexpected value renders that button instead of failing.
        when (variant) {
            0 -> RecoveryErrorComposables.RecoveryActions(onRetry)
            1 -> RecoveryErrorComposables.RecoveryPrompt(onRetry)
            // Variant 2 looks up the retry label, while the fallback below looks up the
            // call-assistance label and also sets maxLines from callAssistanceContent.
            2 ->
                RecoveryErrorComposables.stylishedTextWithSmallFont(
                    iconLabel = BatteryOnboardingComposables.getResourceString(
                        R.string.tag_recovery_error_button_retry, currentComposer,
                    ),
                    labelAction = onRetry,
                )

            else ->
                RecoveryErrorComposables.removeTextHType4MulticolorBullet(
                    iconLabel = BatteryOnboardingComposables.getResourceString(
                        R.string.tag_recovery_error_call_assistance, currentComposer,
                    ),
                    maxLines = RecoveryErrorComposables.callAssistanceContent,
                    labelAction = onRetry,
                )
        }
    }
}
