/*
 * Compose foundation's default text-selection colours (a private value of served foundation 1.7.6),
 * read as LocalTextSelectionColors' default, under the name `lambda.DefaultValueFactory` gives them.
 */
package com.raltevo.android.vhbuildertools.selection

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.CompositionLocalMap

object SelectionDefaults {
    val DEFAULT: TextSelectionColors get() = CompositionLocalMap.Empty[LocalTextSelectionColors]
}
