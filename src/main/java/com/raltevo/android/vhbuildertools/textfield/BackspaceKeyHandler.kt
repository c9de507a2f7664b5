/*
 * Turns a Backspace press into an OTP edit. Unless read-only, it passes onValueChange a copy of
 * textState's value with the last digit removed, and it never writes textState itself.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.otp.OtpValue

internal class BackspaceKeyHandler(
    private val isReadOnly: Boolean,
    private val cursorIndex: Int,
    private val onValueChange: Function1<OtpValue, Unit>,
    private val textState: MutableState<OtpValue>
) : Function1<KeyEvent, Boolean> {
    override fun invoke(keyEventWrapper: KeyEvent): Boolean {
        if (
            Key(keyEventWrapper.nativeKeyEvent.keyCode) == Key.Backspace &&
            !isReadOnly
        ) {
            val mutableState = this.textState
            // lastIndex is read before the drop. With digits "123" (lastIndex 2), cursorIndex 2
            // keeps the focused cell, while cursorIndex 3 moves it to 2.
            onValueChange.invoke(mutableState.value.copy(
                digitsValue = mutableState.value.digitsValue.dropLast(1),
                focusedCellIndex = if (cursorIndex != mutableState.value.digitsValue.lastIndex)
                    cursorIndex - 1
                else
                    mutableState.value.focusedCellIndex
            ))
        }
        // Always false, so the key event is never reported as consumed, even after a deletion.
        return false
    }
}
