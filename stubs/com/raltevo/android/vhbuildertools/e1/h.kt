/* Compose UI's FocusManager under the release build's shrunk name e1.h. */
package com.raltevo.android.vhbuildertools.e1

import androidx.compose.ui.focus.FocusManager

typealias h = FocusManager
