/*
 * Turns a ValidationResult into a text and validity call by reading textState's current value and
 * passing it with the negation of isError. An error result therefore always reports false.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.textfield.ValidationResult

class ToggleCallback(
    private val callback: (String, Boolean) -> Unit,
    private val textState: h1<String>,
    private val mode: Int
) : (ValidationResult) -> Unit {
    override fun invoke(p1: ValidationResult) {
        onChange(
            result = p1
        )
    }

    fun onChange(result: ValidationResult) {
        val text = textState.value
        val isValid = !result.isError
        callback(text, isValid)
    }
}
