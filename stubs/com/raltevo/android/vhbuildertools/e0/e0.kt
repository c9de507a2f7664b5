/*
 * Compose foundation's shapes under the release build's shrunk names in e0: d builds a CornerSize of
 * a size in dp (CornerSize(Dp)), a a RoundedCornerShape of its four corners, as compiled code calls them.
 */
package com.raltevo.android.vhbuildertools.e0

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

fun d(size: Float): CornerSize = CornerSize(size.dp)

fun a(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
