/* Compose UI's MeasureResult (what MeasureScope.layout returns) under the shrunk name its callers use. */
package com.raltevo.android.vhbuildertools.layout

typealias LayoutResult = androidx.compose.ui.layout.MeasureResult
