/*
 * Compose foundation's text field state (LegacyTextFieldState) under the release build's shrunk name f0.m2,
 * with the members f0.ActionRunner's tap-to-focus case reads: `a()` whether the field has focus, `d` its
 * open input session. The served foundation keeps the class Kotlin-internal: the alias is internal to this
 * module and reached with the compiler's visibility suppression (as zc/p.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.text.input.TextInputSession

internal typealias m2 = LegacyTextFieldState

internal fun LegacyTextFieldState.a(): Boolean = hasFocus

internal val LegacyTextFieldState.d: TextInputSession?
    get() = inputSession
