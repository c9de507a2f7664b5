/* Compose UI unit's Dp under the package a later renaming pass gave it (IntSize: `unit/IntSize.kt`). */
package com.raltevo.android.vhbuildertools.unit

typealias Dp = androidx.compose.ui.unit.Dp
