/* Compose UI's IntSize(width, height) in its packed form, under the name layoutui.AlignedMeasurePolicy calls. */
package com.raltevo.android.vhbuildertools.composeutil

import com.raltevo.android.vhbuildertools.config2.n0

object IntSizes {
    /** The size packed as IntSize packs it: width in the high 32 bits, height in the low. */
    @JvmStatic fun intSize(width: Int, height: Int): Long = n0.l(width, height)
}
