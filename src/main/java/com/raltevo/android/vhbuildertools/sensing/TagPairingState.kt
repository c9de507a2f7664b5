/*
 * Holds the observable input states of the tag pairing screen, one for the serial number and one
 * for the PIN. They are seeded from the tag configuration and use localized hints. Each field's
 * change callback writes back into its own state through updateField and clears the error flag.
 * The callbacks refer to the properties that hold them, but they only run on later edits, after
 * construction is done.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.content.Context
import com.raltevo.android.vhbuildertools.TripTask.MutableState2
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.tagstate.InputFieldState
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import it.nornevel.tag.R

/**
 * Stato locale per la schermata di pairing del tag.
 * Utilizza InputFieldState per lo stato dei campi di input.
 */
class TagPairingState(
    context: Context,
    initialSettings: TagSettings
) {
    companion object {
        /**
         * Replaces the state with a new InputFieldState, where each null argument keeps the
         * current value. For example, editing to "ABC" gives value ABC and isError false, but
         * keeps the old errorText because null means unchanged.
         */
        private fun updateField(
            state: MutableState2<InputFieldState>, value: String?, isError: Boolean?, errorText: String?
        ) {
            val current = state.value
            val newValue = value ?: current.value
            val newIsError = isError ?: current.isError
            val newErrorText = errorText ?: current.errorText
            val hint = current.hint
            val onValueChange = current.onValueChange
            // Hint and onValueChange are always carried over.
            state.value = InputFieldState(newValue, hint, newErrorText, newIsError, onValueChange)
        }
    }

    /**
     * Starts as "S" when there is no configuration or serial number.
     */
    val serialState: MutableState2<InputFieldState> = ComposeHelpers.mutableStateOf(
        InputFieldState(
            value = initialSettings.tagConfiguration?.serialNumber ?: "S",
            hint = context.getString(R.string.tag_pairing_serial_number),
            onValueChange = { value: String ->
                updateField(
                    state = serialState,
                    value = value,
                    isError = false,
                    errorText = null
                )
            }
        )
    )

    /**
     * Starts empty when there is no configuration or PIN.
     */
    val pinState: MutableState2<InputFieldState> = ComposeHelpers.mutableStateOf(
        InputFieldState(
            value = initialSettings.tagConfiguration?.pin ?: "",
            hint = context.getString(R.string.tag_pairing_pin),
            onValueChange = { value: String ->
                updateField(
                    state = pinState,
                    value = value,
                    isError = false,
                    errorText = null
                )
            }
        )
    )
}
