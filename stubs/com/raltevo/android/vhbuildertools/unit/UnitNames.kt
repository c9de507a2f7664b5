/* Compose UI unit's LayoutDirection as Direction, and PointerEvent, an IntOffset in its packed form (x high 32 bits, y low) as the merged lambda.MultiLambda reads it. */
package com.raltevo.android.vhbuildertools.unit

class PointerEvent(val packed: Long) {
    companion object {
        /** The second coordinate of a packed offset (the low 32 bits). */
        @JvmStatic fun x(packed: Long): Int = packed.toInt()
    }
}
