/*
 * One callback class serves three event kinds, chosen by mode: focus changes, a new String, and
 * layout coordinates. Each kind writes into the same two MutableState holders, so their contents
 * depend on mode: Booleans for mode 0, a String and false for mode 1, and Dp values otherwise.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.ui.focus.FocusState
import com.raltevo.android.vhbuildertools.focus.FocusStateImpl
import com.raltevo.android.vhbuildertools.geometry.Offset
import com.raltevo.android.vhbuildertools.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.raltevo.android.vhbuildertools.unit.Dp
import com.raltevo.android.vhbuildertools.unit.IntSize

import kotlin.jvm.internal.Lambda

public class FieldStateCallback(
    val focusedState: MutableState<Any?>,
    val valueState: MutableState<Any?>,
    val mode: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val focusState = p1 as FocusState
                // focusedState turns true on first gaining focus, and valueState turns true once
                // focus is lost after that. Neither is reset here.
                if (!(focusedState.value as Boolean) && (focusState as FocusStateImpl).isFocused) {
                    focusedState.value = true
                }
                if (focusedState.value as Boolean && !(focusState as FocusStateImpl).isFocused) {
                    valueState.value = true
                }
            }

            1 -> {
                focusedState.value = p1 as String
                valueState.value = false
            }

            else -> {
                // Any mode other than 0 or 1 expects LayoutCoordinates.
                val coordinates = p1 as LayoutCoordinates
                val size = IntSize.b(coordinates.size).toFloat()
                focusedState.value = Dp(size)

                // Position of this node relative to its parent coordinates, or zero without a parent.
                val parent = coordinates.E()
                val position = Offset.d(parent?.localPositionOf(coordinates, Offset.Zero) ?: Offset.Zero)
                valueState.value = Dp(position)
            }
        }
    }
}
