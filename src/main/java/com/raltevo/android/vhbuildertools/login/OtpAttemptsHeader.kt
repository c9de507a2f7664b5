package com.raltevo.android.vhbuildertools.login

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.o0.g1
import com.raltevo.android.vhbuildertools.o0.k
import it.nornevel.tag.R

/**
 * The OTP resend's header (the merged lambdas.ComposeContentLambda's variant 12, which OtpResendContent
 * draws): the attempts left, then how long the code stays valid, [secondsLeft] as minutes and seconds.
 */
class OtpAttemptsHeader(private val attemptsLeft: Int, private val secondsLeft: g1) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        val header: @Composable () -> Unit = {
            Text(stringResource(R.string.login_attempts, attemptsLeft), Modifier.padding(bottom = 4.dp))
            Text(stringResource(R.string.login_code_valid, BatteryOnboardingComposables.formatDuration(secondsLeft.longValue)))
        }
        @Suppress("UNCHECKED_CAST")
        (header as (k, Int) -> Unit)(composer, 0)
    }
}
