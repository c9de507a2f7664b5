/* Compose UI's Alignment.Horizontal under the release build's shrunk name a1.d. */
package com.raltevo.android.vhbuildertools.a1

typealias d = androidx.compose.ui.Alignment.Horizontal
