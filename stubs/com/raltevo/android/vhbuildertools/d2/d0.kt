/* Compose UI text's SpanStyle (d0) and ParagraphStyle (u) under the release build's shrunk names in d2. */
package com.raltevo.android.vhbuildertools.d2

typealias d0 = androidx.compose.ui.text.SpanStyle
typealias u = androidx.compose.ui.text.ParagraphStyle
