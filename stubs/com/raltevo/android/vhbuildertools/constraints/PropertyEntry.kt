/*
 * ConstraintLayout-compose's ConstrainScope (served constraintlayout-compose 1.1.1) under the shrunk name
 * PropertyEntry; `linkHorizontally` is its start/end linkTo with the default margins and bias, as compiled
 * code calls it, and `topAnchor` its top anchor.
 */
package com.raltevo.android.vhbuildertools.constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

typealias PropertyEntry = ConstrainScope

fun ConstrainScope.linkHorizontally(start: ConstraintLayoutBaseScope.VerticalAnchor, end: ConstraintLayoutBaseScope.VerticalAnchor) =
    linkTo(start, end)

val ConstrainScope.topAnchor: HorizontalAnchorable
    get() = top

/** The anchor's linkTo with its margin and gone margin as the raw Dp floats compiled code passes. */
fun HorizontalAnchorable.linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, goneMargin: Float) =
    linkTo(anchor, androidx.compose.ui.unit.Dp(margin), androidx.compose.ui.unit.Dp(goneMargin))
