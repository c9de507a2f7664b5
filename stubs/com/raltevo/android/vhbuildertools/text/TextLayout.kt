/* Compose text's TextLayoutResult and TextRange under the shrunk names lambda.RouteLambda's cursor drawing uses. */
package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange

typealias TextLayout = TextLayoutResult
typealias TextRanges = TextRange
