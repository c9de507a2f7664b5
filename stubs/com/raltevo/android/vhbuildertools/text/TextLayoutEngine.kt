/* Compose UI text's TextMeasurer under the shrunk name text.TextLayoutEngine. */
package com.raltevo.android.vhbuildertools.text

typealias TextLayoutEngine = androidx.compose.ui.text.TextMeasurer
