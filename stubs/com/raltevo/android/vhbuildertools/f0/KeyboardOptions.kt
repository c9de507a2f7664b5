/*
 * Compose foundation's KeyboardActions and KeyboardOptions under the release build's shrunk names f0.f1 and f0.g1 (next
 * to f0.e1, KeyboardActionScope), as the text field lambdas carry them.
 */
package com.raltevo.android.vhbuildertools.f0

typealias f1 = androidx.compose.foundation.text.KeyboardActions
typealias g1 = androidx.compose.foundation.text.KeyboardOptions
