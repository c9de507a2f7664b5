/* Compose UI's Dp under the name a later renaming pass gave it (its value as amount: o0/NodeEmission.kt). */
package com.raltevo.android.vhbuildertools.units

typealias Distance = androidx.compose.ui.unit.Dp
