/* Compose text's TextRange (a selection's start and end) under the release build's shrunk name d2.i0. */
package com.raltevo.android.vhbuildertools.d2

typealias i0 = androidx.compose.ui.text.TextRange
