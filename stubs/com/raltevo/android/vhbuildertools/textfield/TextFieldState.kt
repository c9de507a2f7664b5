/*
 * Compose foundation's text field state (LegacyTextFieldState) and the cursor's width under the shrunk
 * names lambda.RouteLambda's cursor drawing (tag 1) uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.ui.unit.Dp

internal typealias TextFieldState = androidx.compose.foundation.text.LegacyTextFieldState

object CursorDefaults {
    val WIDTH: Dp = androidx.compose.foundation.text.DefaultCursorThickness
}
