/* Compose UI's FocusRequester under the release build's shrunk name e1.p; `a()` is requestFocus. */
package com.raltevo.android.vhbuildertools.e1

import androidx.compose.ui.focus.FocusRequester

typealias p = FocusRequester

fun FocusRequester.a() = requestFocus()
