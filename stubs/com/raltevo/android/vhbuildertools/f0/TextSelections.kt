/*
 * The names f0.TextSelectionHandler (a text field's set-selection action) gives Compose foundation's and text input's
 * members: w0 the selection handles' state (HandleState); on the selection manager (h0.q0) `d_3` its text field state,
 * `n` setting that state's handle state when it differs (the manager keeps its own setter private, so it is done here
 * on the state's internal one) and `h` entering selection mode; on the text field state `d` showing or hiding the
 * floating toolbar and `s` its value-change callback; `c` OffsetMapping's transformedToOriginal (the handler compares
 * and stores offsets in the untransformed text); TextFieldValue's text (`a`) and its selection as compiled code holds
 * a TextRange (`b`: start in the high and end in the low 32 bits), `i0.c` the end of such a packed range. The served
 * foundation keeps these Kotlin-internal: reached with the compiler's visibility suppression (as f0/TextFieldStates.kt).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

internal typealias w0 = HandleState

internal val TextFieldSelectionManager.d_3: LegacyTextFieldState?
    get() = state

internal fun TextFieldSelectionManager.n(handleState: HandleState) {
    state?.takeIf { it.handleState != handleState }?.handleState = handleState
}

internal fun TextFieldSelectionManager.h(showFloatingToolbar: Boolean) = enterSelectionMode(showFloatingToolbar)

internal fun LegacyTextFieldState.d(showFloatingToolbar: Boolean) {
    this.showFloatingToolbar = showFloatingToolbar
}

internal val LegacyTextFieldState.s: (TextFieldValue) -> Unit
    get() = onValueChange

fun OffsetMapping.c(offset: Int): Int = transformedToOriginal(offset)

val TextFieldValue.a: AnnotatedString
    get() = annotatedString

val TextFieldValue.b: Long
    get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xFFFFFFFFL)

fun TextRange.Companion.c(packed: Long): Int = packed.toInt()
