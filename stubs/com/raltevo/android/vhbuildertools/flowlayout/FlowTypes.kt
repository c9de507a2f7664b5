/*
 * accompanist-flowlayout's types, which the flow layout copy in flowlayout/ names without a package:
 * SizeMode, MainAxisAlignment and FlowCrossAxisAlignment are the served library's; LayoutOrientation
 * and MainAxisAlignment's arrangement are internal to it, so LayoutOrientation is a plain stand-in
 * enum and `arrangement` reads the library's own internal value.
 */
package com.raltevo.android.vhbuildertools.flowlayout

import androidx.compose.foundation.layout.Arrangement

typealias SizeMode = com.google.accompanist.flowlayout.SizeMode
typealias MainAxisAlignment = com.google.accompanist.flowlayout.MainAxisAlignment
typealias FlowCrossAxisAlignment = com.google.accompanist.flowlayout.FlowCrossAxisAlignment

/** The axis a flow lays its lines along (accompanist's internal LayoutOrientation). */
enum class LayoutOrientation { Horizontal, Vertical }

/** The arrangement accompanist keeps for this alignment (its internal `arrangement`). */
val MainAxisAlignment.arrangement: Arrangement.Vertical
    get() = javaClass.getMethod("getArrangement\$flowlayout_release").invoke(this) as Arrangement.Vertical
