/*
 * Compose UI's font weights under the holder name a later renaming pass gave them (i2.d0 is the
 * FontWeight class's shrunk name): the weights by the text they set, a title's bold and a body's
 * normal.
 */
package com.raltevo.android.vhbuildertools.text

object FontWeight {
    val TitleWeight = androidx.compose.ui.text.font.FontWeight.Bold
    val BodyWeight = androidx.compose.ui.text.font.FontWeight.Normal
}
