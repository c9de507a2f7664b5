/* Compose's IntOffset y read from its packed Long form (the low 32 bits), under the shrunk name unit.IntOffsetUtils. */
package com.raltevo.android.vhbuildertools.unit

object IntOffsetUtils {
    @JvmStatic fun y(packed: Long): Int = packed.toInt()

    // lambda.MultiLambda: a laid-out text's height (the low half of its packed size).
    @JvmStatic fun radius(size: androidx.compose.ui.unit.IntSize): Int = size.height
    // callbacks.ActionLambda: whether two packed sizes are equal.
    @JvmStatic fun isEqualTo(packed: Long, other: Long): Boolean = packed == other
}
