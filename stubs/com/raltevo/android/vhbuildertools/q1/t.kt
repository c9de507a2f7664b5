/*
 * Compose UI's PointerInputChange (one pointer's change in a pointer event) under the release build's shrunk name q1.t,
 * and its position change as the packed Offset compiled code passes around (config2.o4.P hands on to it).
 */
package com.raltevo.android.vhbuildertools.q1

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import com.raltevo.android.vhbuildertools.f1.a

typealias t = PointerInputChange

/** The change's position change, counting a consumed move too when `ignoreConsumed`, as a packed Offset. */
fun packedPositionChange(change: PointerInputChange, ignoreConsumed: Boolean): Long =
    (if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()).a
