/*
 * Compose UI's SemanticsActions under the release build's shrunk holder `b2.j`, with the actions the copy
 * `lambda2.TranslationCallback` runs: `j` shows or hides a node's text substitution, `k` clears it.
 */
package com.raltevo.android.vhbuildertools.b2

import androidx.compose.ui.semantics.SemanticsActions

object j {
    val j = SemanticsActions.ShowTextSubstitution
    val k = SemanticsActions.ClearTextSubstitution
}
