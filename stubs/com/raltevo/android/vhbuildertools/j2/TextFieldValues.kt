/* Compose UI text input's TextFieldValue and OffsetMapping under the release build's shrunk names j2.x and j2.q. */
package com.raltevo.android.vhbuildertools.j2

typealias x = androidx.compose.ui.text.input.TextFieldValue
typealias q = androidx.compose.ui.text.input.OffsetMapping
