package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.otp.OtpValue

class SelectionCallbackLambda(
    private val actionType: Int,
    private val stateHolder: MutableState<*>,
    private val onSelect: Function1<Any, Unit>
) : Function0<Unit> {
    override fun invoke() {
        // Action 0 puts the insertion point (the cell after the last digit) back as the focused cell. Every other action passes
        // the held value cast to String, so a non-String value throws ClassCastException.
        when (actionType) {
            0 -> {
                // Action 0 holds the OTP state; the others hold plain text
                @Suppress("UNCHECKED_CAST")
                val otpState = stateHolder as MutableState<OtpValue>
                onSelect.invoke(
                    otpState.value.copy(focusedCellIndex = otpState.value.clampedIndex)
                )
            }
            1 -> onSelect.invoke(stateHolder.value as String)
            2 -> onSelect.invoke(stateHolder.value as String)
            else -> onSelect.invoke(stateHolder.value as String)
        }
    }
}
