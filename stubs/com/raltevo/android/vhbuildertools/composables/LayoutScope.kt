/*
 * Compose UI's MeasureScope under the shrunk name a measure lambda's receiver has (callbacks'
 * TimeRangeQuery calls its layout).
 */
package com.raltevo.android.vhbuildertools.composables

typealias LayoutScope = androidx.compose.ui.layout.MeasureScope
