/* Compose's LayoutDirection under its shrunk name. */
package com.raltevo.android.vhbuildertools.units

typealias Direction = androidx.compose.ui.unit.LayoutDirection
