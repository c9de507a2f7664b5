/*
 * Moves focus to match the OTP state's focused cell. An index of -1 focuses the standalone
 * focusRequester, any other index focuses that cell's requester, and null does nothing.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester
import com.raltevo.android.vhbuildertools.otp.OtpValue

internal class FocusItemLambda(
    private val focusRequester: FocusRequester,
    private val focusItems: List<FocusRequester>,
    private val resultState: MutableState<OtpValue>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val focusedCellIndex = readOtpStateCopy(resultState).focusedCellIndex
        if (focusedCellIndex == null || focusedCellIndex != -1) {
            if (focusedCellIndex != null) {
                // getOrNull skips indices outside focusItems, so index 6 with six requesters
                // focuses nothing.
                focusItems.getOrNull(focusedCellIndex)?.focus()
            }
        } else {
            FocusRequester.requestFocus(this.focusRequester)
        }
    }
}
