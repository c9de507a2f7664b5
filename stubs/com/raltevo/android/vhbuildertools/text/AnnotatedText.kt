/* Compose UI's AnnotatedString and SpanStyle under the package a later renaming pass put them in. */
package com.raltevo.android.vhbuildertools.text

typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
