/* Compose UI text's TextStyle under the package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.text

typealias TextStyle = androidx.compose.ui.text.TextStyle
