/* Compose foundation's KeyboardActionScope (a text field's IME action receiver) under the release build's shrunk name f0.e1. */
package com.raltevo.android.vhbuildertools.f0

import androidx.compose.foundation.text.KeyboardActionScope

typealias e1 = KeyboardActionScope
