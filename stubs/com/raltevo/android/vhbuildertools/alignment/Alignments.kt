/*
 * Compose UI's Alignment companion under the readable names a later renaming pass gave uo.c
 * (in several spellings).
 */
package com.raltevo.android.vhbuildertools.alignment

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val TopStart = Alignment.TopStart
    @JvmField val topStart = Alignment.TopStart
    @JvmField val topEnd = Alignment.TopEnd
    @JvmField val Center = Alignment.Center
    @JvmField val TOP = Alignment.Top
    @JvmField val CenterVertically = Alignment.CenterVertically
    @JvmField val centerVertically = Alignment.CenterVertically
    @JvmField val CENTER_VERTICALLY = Alignment.CenterVertically
    @JvmField val Start = Alignment.Start
    @JvmField val start = Alignment.Start
    @JvmField val centerHorizontally = Alignment.CenterHorizontally
    @JvmField val End = Alignment.End

    // textfield area: textfield.ContainerContent's inlined Box, which takes Box's default alignment.
    @JvmField val boxAlignment = Alignment.TopStart
}
