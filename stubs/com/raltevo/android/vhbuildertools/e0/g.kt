/*
 * Compose foundation's RoundedCornerShape of four corner sizes in dp (topStart, topEnd, bottomEnd,
 * bottomStart) under the release build's shrunk name e0.g.b, as compiled code calls it.
 */
package com.raltevo.android.vhbuildertools.e0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object g {
    @JvmStatic
    fun b(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)

    // login (textfield.Dimens): the same shape with one corner size in dp for all four corners.
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
