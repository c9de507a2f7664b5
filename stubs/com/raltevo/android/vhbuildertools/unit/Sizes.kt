/* Compose UI unit's Dp and IntSize under the package a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.unit

typealias Dp = androidx.compose.ui.unit.Dp
typealias IntSize = androidx.compose.ui.unit.IntSize
