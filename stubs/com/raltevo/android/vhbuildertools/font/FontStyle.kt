/* Compose UI's FontStyle (0 normal, 1 italic) under the package a later renaming pass put it in. */
package com.raltevo.android.vhbuildertools.font

typealias FontStyle = androidx.compose.ui.text.font.FontStyle
