/*
 * Composes a timer: mode 0 sends the bodyguard_timer string and the formatted duration to e4.b
 * with a spacer between them, and any other mode nests a mode-0 copy inside
 * ButtonComponents.instance.render.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.i2.*
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.oi.ButtonComponents
import com.raltevo.android.vhbuildertools.composables2.Dimens
import it.nornevel.tag.R

/**
 * isRequested is an Int mode, not a flag, and only 0 takes the direct branch.
 */
class TimerComposable(
    private val isRequested: Int,
    private val duration: Long
) {
    @Composable
    fun content() {

        // 0 draws the timer label and time; any other value wraps that content
        when (isRequested) {
            0 -> {
                e4.b(
                    text = BatteryOnboardingComposables.getResourceString(R.string.bodyguard_timer, currentComposer),
                )
                // Puts a vertical gap between the two e4.b calls, using Dimens.spacing wrapped as
                // a Dp.
                Spacer(Modifier.height(Dp(Dimens.spacing)))
                e4.b(
                    text = BatteryOnboardingComposables.formatDuration(duration),
                    fontWeight = d0.P
                )
            }
            else -> {
                ButtonComponents.instance.render {
                    // Recursion stops after one level because the copy uses mode 0; for example,
                    // isRequested 3 with duration 90000 produces TimerComposable(0, 90000) inside
                    // render.
                    TimerComposable(0,duration).content()
                }
            }
        }
    }
}
