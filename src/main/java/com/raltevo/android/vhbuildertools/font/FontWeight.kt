package com.raltevo.android.vhbuildertools.font

import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight

/** The labels' font weights: a title's and a link's. */
object FontWeight {
    @JvmField val titleWeight = ComposeFontWeight.Bold
    @JvmField val linkWeight = ComposeFontWeight.SemiBold
}
