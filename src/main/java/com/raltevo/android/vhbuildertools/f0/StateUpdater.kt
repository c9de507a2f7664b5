/*
 * Stores a value derived from the argument into stateHolder, choosing the conversion by caseIndex,
 * and invoke always returns Unit. Focus, validation, flag and string cases go through helper
 * methods that switch on caseIndex again. Every path ends with a write to stateHolder.value.
 */
package com.raltevo.android.vhbuildertools.f0

import android.content.res.Configuration
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import com.raltevo.android.vhbuildertools.textfield.ValidationResult
import com.raltevo.android.vhbuildertools.o0.h1

class StateUpdater(
    val stateHolder: h1<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
                0 -> stateHolder.value = value as List<*>
                1 -> {
                    val configuration = value as Configuration
                    // A copy is stored so that later changes to the Configuration passed in do not
                    // alter the held value.
                    val copy = Configuration(configuration)
                    stateHolder.value = copy
                }
                2 -> {
                    // The integer layout size becomes a float Size, so 320 by 48 is stored as
                    // 320.0 by 48.0.
                    val oneWidth = (value as LayoutCoordinates).size.toSize()
                    stateHolder.value = oneWidth
                }
                3 -> updateFocus(value as FocusState)
                4 -> updateFocus(value as FocusState)
                // The cast selects the String overload of invoke, so this is a plain store and not
                // a recursive call.
                5 -> invoke(value as String)
                6 -> updateSelection(value as ValidationResult)
                7 -> invoke(value as String)
                8 -> updateSelection(value as ValidationResult)
                9 -> {
                    // Case 9 ignores value, logs a debug line through Timber and stores true.
                    timber.log.Timber.d("SmsRetriever started successfully")
                    stateHolder.value = true
                }
                10 -> setFlag(value as Boolean)
                11 -> setFlag(value as Boolean)
                12 -> invoke(value as String)
                13 -> invoke(value as String)
                14 -> setFlag(value as Boolean)
                15 -> invoke(value as String)
                else -> updateSelection(value as ValidationResult)
            }
        return Unit
    }

    fun updateFocus(focusState: FocusState) {
        when (caseIndex) {
                3 -> stateHolder.value = (focusState as FocusState).isFocused
                else -> stateHolder.value = (focusState as FocusState).isFocused
            }
    }

    /**
     * Case 6 stores isError and case 8 its negation; every other index, including 16 and above
     * through invoke, stores whether result equals ValidationResult.DEFAULT.
     */
    fun updateSelection(result: ValidationResult) {
        when (caseIndex) {
                6 -> stateHolder.value = result.isError
                8 -> stateHolder.value = !result.isError
                else -> stateHolder.value = result == ValidationResult.DEFAULT
            }
    }

    fun setFlag(value: Boolean) {
        when (caseIndex) {
                10 -> stateHolder.value = value
                11 -> stateHolder.value = value
                else -> stateHolder.value = value
            }
    }

    fun invoke(value: String) {
        stateHolder.value = value
    }
}
