/* Compose UI's Painter under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.graphics

typealias IconPainter = androidx.compose.ui.graphics.painter.Painter
