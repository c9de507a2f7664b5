/*
 * Compose UI's SemanticsProperties under the release build's shrunk holder `b2.r`, with the property the copy
 * `lambda2.TranslationCallback` reads: `x`, whether a node is showing its text substitution.
 */
package com.raltevo.android.vhbuildertools.b2

import androidx.compose.ui.semantics.SemanticsProperties

object r {
    val x = SemanticsProperties.IsShowingTextSubstitution
}
