/*
 * Compose text classes under the release build's shrunk names in d2 (androidx.compose.ui.text):
 * j0 TextStyle, f AnnotatedString (also under its own name), SpanStyle.
 */
package com.raltevo.android.vhbuildertools.d2

typealias j0 = androidx.compose.ui.text.TextStyle
typealias f = androidx.compose.ui.text.AnnotatedString
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
typealias SpanStyle = androidx.compose.ui.text.SpanStyle
