/* Compose UI's stringResource under the release build's shrunk name jo.d.C1 (see nb/ComposeUtils.kt); D, the app's OTP countdown. */
package com.raltevo.android.vhbuildertools.jo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.components.OtpCountdown
import com.raltevo.android.vhbuildertools.nb.ComposeUtils

object d {
    @JvmStatic fun C1(id: Int, composer: Composer): String = ComposeUtils.stringRes(id, composer)

    /**
     * The OTP step's attempts and resend countdown (components.OtpCountdown) under its shrunk
     * name, as login.TimerContentWrapper restarts it.
     */
    @JvmStatic fun D(
        remainingAttempts: Int, maxAttempts: Int, countdownMillis: Long, onResend: () -> Unit, lastSentMillis: Long,
        onResendingChange: (Boolean) -> Unit, composer: Composer, changed: Int
    ) {
        val content: @Composable () -> Unit = {
            OtpCountdown(remainingAttempts, maxAttempts, countdownMillis, onResend, lastSentMillis, onResendingChange)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
