/*
 * Emits an OTP resend section when called with a composer. It shows a header from
 * OtpAttemptsHeader with maxAttempts and attemptsState, a line from the seconds string resource,
 * and a resend control. resendEnabledState decides whether the control is enabled. Its click sets
 * timerRunningState to true and resendEnabledState to false, then calls onResendClick. seconds is
 * fixed at construction, so the shown count changes only when a new instance is built.
 */
package com.raltevo.android.vhbuildertools.login

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.raltevo.android.vhbuildertools.login.OtpAttemptsHeader
import com.raltevo.android.vhbuildertools.o0.g1
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

class OtpResendContent(
    private val seconds: Int,
    private val maxAttempts: Int,
    private val timerRunningState: h1<Any?>,
    private val resendEnabledState: h1<Any?>,
    private val onResendClick: () -> Unit,
    changedFlags: Int,
    private val attemptsState: g1
) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // When changed masked with 0xb equals 2 and C() returns true, only O() runs and nothing
        // below is emitted.
        if ((changed and 0xb) == 2 && (composer as p).C()) {
            (composer as p).O()
        } else {
            com.raltevo.android.vhbuildertools.v9.n0.w(
                com.raltevo.android.vhbuildertools.oi.d.a_3,
                com.raltevo.android.vhbuildertools.v9.o4.s(composer, -391990948, OtpAttemptsHeader(maxAttempts, attemptsState)),
                composer,
                54
            )
            val dimens = com.raltevo.android.vhbuildertools.composables2.u0.a
            com.raltevo.android.vhbuildertools.e6.f.z(dimens, composer, 6)
            val middle = com.raltevo.android.vhbuildertools.uo.c.X
            val modifier = HorizontalAlignElement(middle)
            com.raltevo.android.vhbuildertools.m0.e4.b(
                com.raltevo.android.vhbuildertools.jo.d.D1(R.string.login_send_again_otp_seconds, arrayOf<Any>(seconds), composer),
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131068
            )
            com.raltevo.android.vhbuildertools.e6.f.E(dimens, composer, 6)

            // Built apart from the text's modifier but with the same middle value.
            val modifier2 = HorizontalAlignElement(middle)
            val resendText = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.login_send_again_otp, composer)
            // Needs a true state and maxAttempts above 1. For example, maxAttempts 1 keeps it
            // disabled whatever the state holds. A non-Boolean value makes the cast throw.
            val isEnabled = (resendEnabledState.value as Boolean) && maxAttempts > 1
            val composerImpl = composer as p
            // Remembers the click callback until one of its captured values changes
            composerImpl.U(1618982084)
            // Uses or rather than ||, so g runs for all three inputs on every pass.
            val inputsChanged = composerImpl.g(timerRunningState) or composerImpl.g(resendEnabledState) or composerImpl.g(onResendClick)
            var onClick = composerImpl.E()
            // A new callback is built and stored only when a captured value changed or the stored
            // slot equals io.k.M. Otherwise the previous callback is reused. Both flags are set before
            // the resend, so it sees the updated values.
            if (inputsChanged || onClick == com.raltevo.android.vhbuildertools.io.k.M) {
                // After a click resendEnabledState is false, so on the next pass isEnabled is
                // false until the state is set back to true.
                onClick = { timerRunningState.value = true; resendEnabledState.value = false; onResendClick() }
                composerImpl.g0(onClick)
            }
            composerImpl.u(false)
            // The cast relies on the slot holding the lambda stored above.
            com.raltevo.android.vhbuildertools.jo.d.N(modifier2, resendText, null, 0L, isEnabled, onClick as Function0<*>, composerImpl, 0, 12)
            com.raltevo.android.vhbuildertools.e6.f.x(dimens, composerImpl, 6)
        }
    }
}
