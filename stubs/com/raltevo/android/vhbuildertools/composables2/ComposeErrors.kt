/*
 * A Compose UI constant (the unspecified text size) under the holder name a later renaming pass gave
 * it; the menu code reads it once for the holder's class initialisation and does not use the value.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.ui.unit.TextUnit

object ComposeErrors {
    val baseSize: TextUnit = TextUnit.Unspecified
}
