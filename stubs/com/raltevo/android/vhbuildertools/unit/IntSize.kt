/* Compose UI's IntSize and LayoutDirection under the package layoutui.AlignedMeasurePolicy names. */
package com.raltevo.android.vhbuildertools.unit

typealias IntSize = androidx.compose.ui.unit.IntSize
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
