/* Compose UI text input's VisualTransformation under the package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.textinput

typealias VisualTransformation = androidx.compose.ui.text.input.VisualTransformation
