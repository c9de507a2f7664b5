/* Compose UI's Alignment.Vertical under the release build's shrunk name a1.e. */
package com.raltevo.android.vhbuildertools.a1

typealias e = androidx.compose.ui.Alignment.Vertical
