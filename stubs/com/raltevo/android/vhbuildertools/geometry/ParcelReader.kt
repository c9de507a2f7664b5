/* Compose UI geometry's top-level Offset(x, y) factory under the shrunk holder name geometry.ParcelReader. */
package com.raltevo.android.vhbuildertools.geometry

object ParcelReader {
    @JvmStatic fun offset(x: Float, y: Float): Offset = androidx.compose.ui.geometry.Offset(x, y)
}
