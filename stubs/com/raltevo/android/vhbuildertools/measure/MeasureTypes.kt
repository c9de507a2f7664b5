/* Compose UI's Measurable, MeasureScope and MeasureResult under the package layoutui.AlignedMeasurePolicy names. */
package com.raltevo.android.vhbuildertools.measure

typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
