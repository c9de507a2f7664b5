/*
 * Compose foundation's TextFieldSelectionManager (a text field's selection, handles and toolbar) under the release
 * build's shrunk name h0.q0. Its members are internal to the served foundation; f0/TextSelections.kt reaches the
 * ones f0.TextSelectionHandler calls with the compiler's visibility suppression.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.h0

internal typealias q0 = androidx.compose.foundation.text.selection.TextFieldSelectionManager
