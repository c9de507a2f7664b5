/* Compose graphics' Brush under its shrunk name. */
package com.raltevo.android.vhbuildertools.graphics

typealias Brush = androidx.compose.ui.graphics.Brush
