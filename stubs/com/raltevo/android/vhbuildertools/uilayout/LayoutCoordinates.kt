/* Compose UI's LayoutCoordinates under the package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.uilayout

typealias LayoutCoordinates = androidx.compose.ui.layout.LayoutCoordinates
