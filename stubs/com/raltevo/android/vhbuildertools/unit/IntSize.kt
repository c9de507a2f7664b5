/* Compose UI's LayoutDirection under the package layoutui.AlignedMeasurePolicy names (its IntSize is in Sizes.kt). */
package com.raltevo.android.vhbuildertools.unit

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
