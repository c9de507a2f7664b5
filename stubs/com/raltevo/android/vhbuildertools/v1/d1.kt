/*
 * Compose's Offset.isSpecified for a packed offset (f1.d's `a`) under the release build's shrunk name
 * v1.d1.h1; and i, the Constraints(...) factory with its default-argument mask as compiled code calls
 * it, carrying only maxWidth and maxHeight (bit 1 / bit 3 ask for their default, unbounded; the
 * minimums are always their default 0).
 */
package com.raltevo.android.vhbuildertools.v1

import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.getOrNull

object d1 {
    @JvmStatic
    fun h1(packed: Long): Boolean = com.raltevo.android.vhbuildertools.f1.offsetOf(packed).isSpecified

    @JvmStatic
    fun i(maxWidth: Int, maxHeight: Int, defaults: Int): androidx.compose.ui.unit.Constraints =
        androidx.compose.ui.unit.Constraints(
            maxWidth = if (defaults and 2 != 0) androidx.compose.ui.unit.Constraints.Infinity else maxWidth,
            maxHeight = if (defaults and 8 != 0) androidx.compose.ui.unit.Constraints.Infinity else maxHeight
        )

    // SemanticsConfiguration.getOrNull, as the copy lambda2.TranslationCallback calls it
    @JvmStatic
    fun <T> U0(configuration: androidx.compose.ui.semantics.SemanticsConfiguration, key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): T? =
        configuration.getOrNull(key)
}
