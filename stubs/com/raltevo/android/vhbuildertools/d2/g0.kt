/* Compose text's TextLayoutResult under the release build's shrunk name d2.g0 (what an onTextLayout callback receives). */
package com.raltevo.android.vhbuildertools.d2

typealias g0 = androidx.compose.ui.text.TextLayoutResult
