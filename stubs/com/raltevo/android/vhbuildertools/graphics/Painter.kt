/* Compose UI graphics' Painter and Shape under the package a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.graphics

typealias Painter = androidx.compose.ui.graphics.painter.Painter
typealias Shape = androidx.compose.ui.graphics.Shape
