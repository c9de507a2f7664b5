/* Compose UI's BiasAlignment under the package layoutui.AlignedMeasurePolicy names. */
package com.raltevo.android.vhbuildertools.uicore

typealias BiasAlignment = androidx.compose.ui.BiasAlignment
