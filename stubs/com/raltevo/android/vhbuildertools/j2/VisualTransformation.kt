/* Compose UI text input's VisualTransformation under the release build's shrunk name j2.h0. */
package com.raltevo.android.vhbuildertools.j2

typealias h0 = androidx.compose.ui.text.input.VisualTransformation
