/* Compose UI's ComposeView (the Android view that hosts a composition) under the release build's shrunk name lambda2.o1. */
package com.raltevo.android.vhbuildertools.lambda2

typealias o1 = androidx.compose.ui.platform.ComposeView
