package com.raltevo.android.vhbuildertools.tagstate

/**
 * One input field of the tag pairing screen: its text, hint, error text and error flag, and what
 * a change of text does.
 */
data class InputFieldState(
    val value: String,
    val hint: String,
    val errorText: String? = null,
    val isError: Boolean = false,
    val onValueChange: (String) -> Unit,
)
