/* Compose UI's IntSize(width, height) in its packed form, under the name layoutui.AlignedMeasurePolicy calls. */
package com.raltevo.android.vhbuildertools.composeutil

object IntSizes {
    /** The size packed as IntSize packs it: width in the high 32 bits, height in the low. */
    @JvmStatic fun intSize(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}
