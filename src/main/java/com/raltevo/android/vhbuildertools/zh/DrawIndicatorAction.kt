package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.t1.I
import com.raltevo.android.vhbuildertools.t1.b
import com.raltevo.android.vhbuildertools.t1.y0
import com.raltevo.android.vhbuildertools.t1.z0

/**
 * Ordinals other than 0 and 1 leave placeable unplaced.
 */
class DrawIndicatorAction(
    private val position: f,
    private val placeable: z0,
    private val constraints: Long,
) : (y0) -> Unit {
    // Places the content at the bottom (first position) or the top (second position) of the available height.
    override fun invoke(scope: y0) {
        when (position.ordinal) {
            0 -> {
                // y is p2.a.h(constraints) minus placeable.I, so for 300 and 48 the content is
                // placed at y 252.
                val y = com.raltevo.android.vhbuildertools.p2.a.h(constraints) - placeable.I
                scope.b(placeable, 0, y, 10f)
            }
            1 -> {
                scope.b(placeable, 0, 0, 10f)
            }
            else -> Unit
        }
    }
}
