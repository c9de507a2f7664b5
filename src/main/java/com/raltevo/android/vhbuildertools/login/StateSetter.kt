/*
 * Turns a text and validity call into two writes, text into textState first and then the flag into
 * flagState. ContinueButtonContent builds one setter for each input field.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.h1

class StateSetter(
    private val flagState: h1<Boolean>,
    private val textState: h1<String>,
    private val mode: Int
) : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        update(
            newText = p1,
            isValid = p2
        )
    }

    fun update(newText: String, isValid: Boolean) {
        textState.value = newText
        flagState.value = isValid
    }
}
