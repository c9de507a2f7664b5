/*
 * Compose UI graphics' TransformOrigin constants under the name colors.ColorValues: defaultOrigin is
 * TransformOrigin.Center in its packed form (pivot fractions x, y as float bits), as compiled code
 * passes it.
 */
package com.raltevo.android.vhbuildertools.colors

object ColorValues {
    @JvmField
    val defaultOrigin: Long =
        (java.lang.Float.floatToRawIntBits(0.5f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(0.5f).toLong() and 0xFFFFFFFFL)
}
