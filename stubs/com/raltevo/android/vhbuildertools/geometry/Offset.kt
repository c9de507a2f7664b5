/* Compose UI geometry's Offset under the package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.geometry

typealias Offset = androidx.compose.ui.geometry.Offset
