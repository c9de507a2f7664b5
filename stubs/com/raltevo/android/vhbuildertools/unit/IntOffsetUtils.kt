/* Compose's IntOffset y read from its packed Long form (the low 32 bits), under the shrunk name unit.IntOffsetUtils. */
package com.raltevo.android.vhbuildertools.unit

object IntOffsetUtils {
    @JvmStatic fun y(packed: Long): Int = packed.toInt()
}
