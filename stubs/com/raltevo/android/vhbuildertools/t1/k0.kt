/* Compose UI's MeasurePolicy under the release build's shrunk name t1.k0. */
package com.raltevo.android.vhbuildertools.t1

typealias k0 = androidx.compose.ui.layout.MeasurePolicy
