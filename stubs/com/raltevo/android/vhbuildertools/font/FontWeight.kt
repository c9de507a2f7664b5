/*
 * Compose UI's font weights under the release build's shrunk holder font.FontWeight, by the role the
 * callers name them: strong (bold), medium; a label's title (bold) and link (semi-bold) weights.
 */
package com.raltevo.android.vhbuildertools.font

object FontWeight {
    @JvmField val strong = androidx.compose.ui.text.font.FontWeight.Bold
    @JvmField val medium = androidx.compose.ui.text.font.FontWeight.Medium
    @JvmField val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
    @JvmField val linkWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
    // htmltext: the HTML styles' plain and bold weights
    @JvmField val normal = androidx.compose.ui.text.font.FontWeight.Normal
    @JvmField val bold = androidx.compose.ui.text.font.FontWeight.Bold
}
